/*
 * Holds three URL strings for one medal and builds a list of such entities from a named JSON
 * array, one entity per element, in array order; the method uses only the argument, not the
 * instance it is called on.
 */
package com.belnevia.njue.activity.userdetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedalListEntity implements Serializable {
    private String urlLlogo;
    private String urlSlogo;
    private String url;


    //解析勋章数据
    public List<MedalListEntity> getMedalList(JSONObject jsonObject,String jsonPoint) throws JSONException {
        List<MedalListEntity> obj = new ArrayList<MedalListEntity>();
        // Throws JSONException if the key is absent or not an array, so no partial list is
        // returned.
        JSONArray jsa = jsonObject.getJSONArray(jsonPoint);
        int size = jsa.length();
        for (int i = 0; i < size; ++i) {
            JSONObject jo = jsa.getJSONObject(i);
            MedalListEntity pl = new MedalListEntity();
            // isNull is true for an absent key or JSON null, so these fields get "" rather than
            // null.
            pl.setUrlLlogo(jo.isNull("urlLlogo") ? "" : jo.getString("urlLlogo"));
            pl.setUrlSlogo(jo.isNull("urlSlogo") ? "" : jo.getString("urlSlogo"));
            pl.setUrl(jo.isNull("url") ? "" : jo.getString("url"));
            obj.add(pl);
        }
        return obj;
    }



    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setUrlSlogo(String urlSlogo) {
        this.urlSlogo = urlSlogo;
    }

    public void setUrlLlogo(String urlLlogo) {
        this.urlLlogo = urlLlogo;
    }
}
