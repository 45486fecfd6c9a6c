/*
 * A shared, mutable table from class name to replacement class name, read by
 * LinkParser.resolveClass.
 */
package com.privovex.linkkeeper;

import java.util.HashMap;

public class RouteMapping {
    public static HashMap<String, String> routes = new HashMap<>();
}
