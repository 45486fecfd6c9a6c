/*
 * Default response parser: logs the raw text and target type, then turns the JSON into that type
 * with the shared Gson instance from GsonUtil.
 */
package org.veltarel.net;

import com.android.volley.w;

import java.lang.reflect.Type;

import org.veltarel.net.protocol.ResponseSerializeProtocol;
import org.veltarel.net.utils.GsonUtil;

public class GsonSerializeImpl implements ResponseSerializeProtocol {
    @Override
    public <T> T fromJson(Type type, String originResponse) {
        w.a("NetTag", "----fromJson: "+originResponse+"--type: "+type);
        return GsonUtil.getGsonIns().fromJson(originResponse, type);
    }
}
