package stark.common.api;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import stark.common.base.a;
import stark.common.bean.StkResBean;

/** Stand-in for the maker's resource API: a GET off the main thread, its answer on it. No cache. */
public class StkResApi {

    public static void getTagResourceList(Object owner, String url, Map<String, Object> params, boolean cache,
                                          a<List<StkResBean>> callback) {
        Observable.fromCallable(() -> {
            StringBuilder query = new StringBuilder();
            params.forEach((key, value) -> query.append(query.length() == 0 ? '?' : '&').append(key).append('=').append(value));
            JSONObject answer = new JSONObject(new String(new URL(url + query).openStream().readAllBytes(), "UTF-8"));
            if (answer.optInt("code", -1) != 0) {
                throw new IOException(answer.optString("message"));
            }
            JSONArray data = answer.getJSONArray("data");
            List<StkResBean> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                list.add(new StkResBean(data.getJSONObject(i).getString("name"), data.getJSONObject(i).getString("url")));
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> callback.onResult(true, "success", list), e -> callback.onResult(false, e.toString(), null));
    }
}
