/*
 * Loads an order list through MyTheModel and drives a MyTheView. The progress indicator is shown
 * before the request and hidden when it ends either way. A reply equal to one of three fixed
 * empty-data bodies goes to gettheNone, and any other reply goes to gettheSucess unparsed. An
 * error while offline goes to getthefial.
 */
package com.lanvedex.fenxiao.Mvp;

import android.content.Context;
import android.util.Log;

import com.lanvedex.fenxiao.http.CommonCallbackAdapter;
import com.lanvedex.fenxiao.utils.NetUtils;

public class MyThePrenster {
    private Context context;
    private MyTheView mMyTheView;
    private MyTheModel mMyTheModel;

    public MyThePrenster(MyTheView myTheView, Context context) {
        this.mMyTheView = myTheView;
        this.context = context;
        mMyTheModel = new MyTheModel();
    }
        public void getThelist(final String clientToken,int type ,int state) {
            Log.e("TAG","type的是  "+type+"    state的是"+state);
        mMyTheView.showProgress();
        mMyTheModel.getThelist(clientToken,type,state, new CommonCallbackAdapter(context) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mMyTheView.hideProgress();
                Log.e("TAG", "订单列表" + result);
                // A successful response with an empty data field means there are no orders
                if ("{\"code\":1,\"message\":\"success\",\"data\":\"\"}".equals(result)
                        || "{\"code\":1,\"message\":\"success\",\"data\":[]}".equals(result)
                        || "{\"code\":1,\"message\":\"success\",\"data\":null}".equals(result)
                        ){
                    mMyTheView.gettheNone();
                    Log.e("TAG", "啦啦啦啦啦啦拉拉啊111111");
                }else {
                    // Matching uses exact string equality, so the same empty reply with other
                    // spacing or key order counts as data and lands here.
                    mMyTheView.gettheSucess(result);
                    Log.e("TAG", "啦啦啦啦啦啦拉拉啊2222222");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                mMyTheView.hideProgress();
                // Only an offline device gets the view's failure callback; other errors go to
                // CommonCallbackAdapter's default handling, and the view itself is not called.
                if(! NetUtils.isConnected()){
                    mMyTheView.getthefial();
                }else{
                    super.onError(throwable, isOnCallback);
                }
            }
        });
    }
}
