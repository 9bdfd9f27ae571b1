/*
 * Chooses one to-do task for the home screen and leaves out tasks the user has dismissed.
 * Dismissed task ids are kept as a JSON array of strings, stored through SpUtils under key
 * "taskId" in file "TASK_SP_NAME". saveUninterstTask adds an id to that list and, for a logged-in
 * user, reports the change through TaskModel. sendTaskListRequest fetches the task list and passes
 * the first eligible task to the listener. The two methods share the singleton's showTaskBean,
 * which getSaveTaskIdArr resets.
 */
package com.talvenix.mobile.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.TaskModel;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import java.io.IOException;
import java.util.ArrayList;

public class TaskManager {
    /**
     * Created lazily on first getInstance call with a double check under the class lock.
     */
    private static TaskManager mTaskManager;

    /**
     * Task chosen by the last list response. It is reset to null whenever the saved ids are read,
     * so the listener gets null when no task qualifies.
     */
    private TodolistBean showTaskBean=null;

    public interface TaskRequestListener {
        void showTaskInfo(TodolistBean tasks);
    }

    public static TaskManager getInstance() {
        if (mTaskManager == null) {
            synchronized (TaskManager.class) {
                if (mTaskManager == null) {
                    mTaskManager = new TaskManager();
                }
            }
        }
        return mTaskManager;
    }

    public void saveUninterstTask(final TodolistBean tasks) {
        ArrayList<String> saveTaskIdArr = getSaveTaskIdArr();
        // Ids are kept as strings, so lookups must use the same getTaskId() + "" form.
        String taskId = tasks.getTaskId() + "";
        if (!saveTaskIdArr.contains(taskId)) {
            saveTaskIdArr.add(taskId);
        }
        // The whole list is rewritten on each save; putString saves it in the background.
        SpUtils.putString("taskId", new Gson().toJson(saveTaskIdArr),"TASK_SP_NAME");
        if (UserManager.isLogin()) {
            TaskModel taskModel = new TaskModel();
            // The server reply is ignored; only the local list decides what is hidden when the
            // user is logged out.
            taskModel.changeTaskInterstFlag(tasks.getTaskId(), true, new CommonBodyParserCallBack() {
                @Override
                public Object convert(Object response) throws IOException {
                    return null;
                }

                @Override
                public void onResponse(Object response) {

                }
            });
        }
        // The click event is tracked whether or not the user is logged in.
        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), tasks.getTitle(), "删除");
    }

    public void sendTaskListRequest(final TaskRequestListener mTaskRequestListener) {
        // The dismissed ids are read once, before the request, so a dismissal made while the
        // request is pending is not taken into account.
        final ArrayList localTaskIdSave = getSaveTaskIdArr();
        TaskModel taskModel=new TaskModel();
         taskModel.getTaskList( false,new CommonBodyDataListParserCallBack<ArrayList<TodolistBean>>() {
                @Override
                public void onResponse(ArrayList<TodolistBean> mTodoListBeans) {
                    if (mTodoListBeans != null && mTodoListBeans.size() > 0) {
                        for (final TodolistBean tasks : mTodoListBeans) {
                            // The first task that is marked for home, not uninterested and not
                            // locally dismissed wins, so server order decides. Example: with saved
                            // ["5"] and tasks id 5 then id 7, both eligible, id 7 is shown.
                            if (tasks.showAtHome() && !tasks.isUninterested()) {
                                if (localTaskIdSave.size() <= 0) {
                                    showTaskBean = tasks;
                                    break;
                                } else {
                                    if (!localTaskIdSave.contains(tasks.getTaskId() + "")) {
                                        showTaskBean = tasks;
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    if (mTaskRequestListener != null) {
                        // The listener is also called on an empty or null list, and then it
                        // receives null.
                        mTaskRequestListener.showTaskInfo(showTaskBean);
                    }
                }
            });
    }

    private ArrayList<String> getSaveTaskIdArr() {
        showTaskBean = null;
        String saveTaskIdArr = SpUtils.getString("taskId", "TASK_SP_NAME");
        ArrayList<String> taskIds;
        // A blank stored value gives an empty list; anything else is parsed by Gson as a JSON
        // string array.
        taskIds = StringUtils.isNotBlank(saveTaskIdArr) ? new Gson().<ArrayList<String>>fromJson(saveTaskIdArr, new TypeToken<ArrayList<String>>() {
        }.getType()) : new ArrayList<String>();
        return taskIds;
    }
}
