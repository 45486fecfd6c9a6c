/*
 * Checks LinkParser.parseParams on one query string. Keys and values are URL-decoded, with '+'
 * read as a space and "c%3D" read as the key "c=". A value is split at its first '=' only. A bare
 * key maps to "".
 */
package com.privovex.linkkeeper;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkParserTest {

  @Test
  public void parseParamsDecodesEachPairAndKeepsValuesWhole() {
    HashMap<String, Object> params = LinkParser.parseParams("a=1&b=x%20y+z&c%3D=k=v&flag&");
    assertEquals("1", params.get("a"));
    assertEquals("x y z", params.get("b"));
    assertEquals("k=v", params.get("c="));
    assertEquals("", params.get("flag"));
  }
}
