/*
 * Converts the HTTP body into the callback's declared result type, reading that type through
 * reflection. A callback declared as ApiCallback<BaseResponse<X>> gets a SimpleResponse-based
 * result when X is Void, and otherwise the whole JSON parsed as BaseResponse<X>. In the data case
 * a nonzero code becomes an ApiException before any data is parsed, and ApiCallback then handles
 * what comes back.
 */
package com.torvelix.droid.api.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.SimpleResponse;
import com.torvelix.droid.api.exception.ApiException;
import com.torvelix.droid.api.net.JsonUtils;
import com.jalrelor.jiemeng.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseCallback<T> extends AbsCallback<T> {
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public T convertSuccess(Response response) throws Exception {

        //以下代码是通过泛型解析实际返回的数据格式，获取data的数据类型
        Type genType = getClass().getGenericSuperclass();
        // Precondition: the concrete class must directly extend a parameterized callback, for
        // example new ApiCallback<BaseResponse<List<PicEntity>>>(){}; there type is
        // BaseResponse<List<PicEntity>>, rawType is BaseResponse and typeArgument is
        // List<PicEntity>, so the data branch below runs.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType))
            throw new IllegalStateException(AppContext.getInstance().getString(R.string.no_data_filled));
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        JsonReader jsonReader = new JsonReader(response.body().charStream());

        // The Void branch does not check code here; ApiCallback.onSuccess makes that check
        // afterward and wraps a nonzero code itself.
        if (typeArgument == Void.class) {
            try {
                SimpleResponse simpleResponse = JsonUtils.fromJson(jsonReader, SimpleResponse.class);
                return (T) simpleResponse.toBaseResponse();
            }finally {
                response.close();
            }
        }else if (rawType == BaseResponse.class){ //有数据的返回
            JSONObject jsonObject = new JSONObject(response.body().string());
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 0){ //请求成功
                try {
                    return JsonUtils.fromJson(jsonObject.toString(), type);
                }catch (Exception exception){
                    // With code 0 but a body that fails to parse as the full type, the result is
                    // built from code and msg alone, so handleData still runs.
                    return (T) new BaseResponse<>(code, msg);
                }finally {
                    response.close();
                }
            }else {
                response.close();
                throw new ApiException(code, msg);
            }
        }else {
            response.close();
            throw new IllegalStateException(AppContext.getInstance().getString(R.string.class_error_cannot));
        }
    }

}
