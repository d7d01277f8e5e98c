/*
 * A lazily created singleton that runs learned-command and official-skill queries off the caller's
 * thread. Each public getter creates its model on first use, then submits the model call to one
 * single-thread executor. Queries therefore run one at a time in submission order, and callbacks
 * fire on that background thread. The URIs name the provider tables the models query.
 */
package com.vivo.aivoice.recognizesdk.model;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDKDataManager {
    public static final Uri CONTENT_URI_OFFICIAL_SKILL =
            Uri.parse("content://com.vivo.agent.model.provider.SDKProvider/official_skill");
    public static final Uri CONTENT_URI_LEARNED_COMMAND =
            Uri.parse("content://com.vivo.agent.model.provider.SDKProvider/learned_command");
    public static final Uri CONTENT_URI_SKILL_SEARCH_INFO =
            Uri.parse("content://com.vivo.agent.model.provider.SDKProvider/skill_search_info");
    /**
     * One worker thread serialises all queries, so a slow query delays every later one.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private CommandModel mCommandModel;
    private SkillModel mSkillModel;

    private static SDKDataManager mInstance = null;

    /**
     * Creates the instance on first call; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static SDKDataManager getInstance() {
        if (mInstance == null) {
            synchronized (SDKDataManager.class) {
                if (mInstance == null) {
                    mInstance = new SDKDataManager();
                }
            }
        }
        return mInstance;
    }

    public void getLearnCommandAll(Context context, String sdkAppId, IDataCallback callback) {
        // The model is created on the calling thread before the task is queued, so the task always
        // sees a non-null model.
        if (mCommandModel == null) {
            mCommandModel = new CommandModel();
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                 mCommandModel.getLearnedCommands(context, sdkAppId, callback);
            }
        });
    }

    public void getLearnCommandByText(Context context, String text, String sdkAppId,
                                      IDataCallback callback) {
        if (mCommandModel == null) {
            mCommandModel = new CommandModel();
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mCommandModel.getLearnedCommandByText(context, text, sdkAppId, callback);
            }
        });
    }

    public void getOfficialSkillByPackageName(Context context, String pkgName,
                                              IDataCallback callBack) {
        if (mSkillModel == null) {
            mSkillModel = new SkillModel();
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mSkillModel.getSkillByPackageName(context ,pkgName, callBack);
            }
        });
    }

    public void getSkillByContent(Context context, String content, IDataCallback callBack) {
        if (mSkillModel == null) {
            mSkillModel = new SkillModel();
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mSkillModel.getSkillByContent(context, content, callBack);
            }
        });
    }

    /**
     * onDataLoaded receives a List of beans from the models; onDataLoadFail means the query
     * produced null or no rows.
     */
    public interface IDataCallback{
        <T> void onDataLoaded(T data);
        void onDataLoadFail();
    }

}
