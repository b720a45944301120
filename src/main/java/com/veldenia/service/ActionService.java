/*
 * Runs each start intent on one background thread and dispatches it by intent action to an Action
 * registered in _actionMap. onCreate starts a HandlerThread named _name. onStartCommand queues the
 * intent on the IntentHandler, whose handleMessage calls onHandleIntent on that thread, so actions
 * run one at a time in arrival order. onDestroy quits the thread's looper.
 */
package com.veldenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.veldenia.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ActionService
    extends Service
{
    public Logger logger;

    public ActionService(String name)
    {
        // getClass() gives the runtime subclass, so log lines carry the concrete service's name.
        logger = LoggerFactory.getLogger(getClass());

        setName(name);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // _name must be set by the constructor before onCreate, because it names the worker
        // thread.
        HandlerThread thread = new HandlerThread(_name);
        thread.start();

        _intentHandler = new IntentHandler(thread.getLooper());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Looper.quit discards any intents still waiting in the queue.
        _intentHandler.getLooper().quit();
    }

    public void onHandleIntent(Intent intent)
    {
        LogUtils.logIntent(logger, intent);

        if (intent == null)
        {
            return;
        }

        String action = intent.getAction();
        // Unknown actions get null here and are ignored below.
        Action a = _actionMap.get(action);
        logger.debug("action {} => {}", action, a);

        if (a == null)
        {
            return;
        }

        try
        {
            a.onHandleIntent(intent);
        }
        catch (Exception e)
        {
            // The exception is logged and swallowed, so one failing action does not stop the
            // thread from serving later intents.
            logger.error("{}",e);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId)
    {
        Message msg = this._intentHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;

        this._intentHandler.sendMessage(msg);

        // START_STICKY by default, so the system may restart a killed service with a null intent,
        // which onHandleIntent returns from early.
        return this._startFlag;
    }

    public final class IntentHandler
        extends Handler
    {
        public IntentHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public final void handleMessage(final Message msg)
        {
            onHandleIntent((Intent) msg.obj);
        }
    }

    @Override
    public IBinder onBind(final Intent intent)
    {
        return null;
    }

    public static interface Action
    {
        public abstract void onHandleIntent(Intent intent)
            throws Exception;
    }

    public String _name;
    public volatile IntentHandler _intentHandler;
    public int _startFlag = Service.START_STICKY;
    public Map<String, Action> _actionMap = new HashMap<String, Action>();

    public Handler getHandler()
    {
        return _intentHandler;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public void setName(final String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
