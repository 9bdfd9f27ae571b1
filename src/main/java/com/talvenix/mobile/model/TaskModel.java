/*
 * Reads and updates the user's task list with CommonRetrofitBuilder requests that send the
 * customer number and are enqueued to an AbstractBodyJsonParserCallback. The list query carries no
 * session authorization, while both flag updates add it, so only the updates need a session key.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;

/**
 * 我的任务model
 */

public class TaskModel extends BaseModel {

    // 获取任务列表（3069）
    public void getTaskList(boolean showHistory,AbstractBodyJsonParserCallback callback) {
        CommonRetrofitBuilder commonBuilder = new CommonRetrofitBuilder();
        // showHistory is sent as "1" for true and "0" for false.
        commonBuilder.setBizCode("3069").addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("showhistory", showHistory ? "1" : "0").build()
                .enqueue(callback);
    }

    // 更改任务相关标志（3075）
    public void changeTaskRelativeFlag(long id,AbstractBodyJsonParserCallback callback) {
        CommonRetrofitBuilder commonBuilder = new CommonRetrofitBuilder();
        commonBuilder.setBizCode("3075").addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("taskid", id).
                addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).build()
                .enqueue(callback);
    }

    // 更改任务不感兴趣标志（3073）
    public void changeTaskInterstFlag(long id,boolean flag,AbstractBodyJsonParserCallback callback) {
        CommonRetrofitBuilder commonBuilder = new CommonRetrofitBuilder();
        // taskid goes through the long overload of addParam and the flag through the boolean one,
        // so the flag's text form is decided by the builder.
        commonBuilder.setBizCode("3073").addParam("mctcustno", UserManager.getMctCustNo())
                .addParam("taskid", id)
                .addParam("uninterested", flag).
                addAuthorizable(UserManager.getSessionKey(),UserManager.getMctCustNo()).build()
                .enqueue(callback);
    }

}
