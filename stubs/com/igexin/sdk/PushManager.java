// Stand-in for the Getui push SDK (com.igexin.sdk), as a host: there is no push server here.
// Turning push on gives this install a random client id (kept in its preferences) and tells the
// registered GTIntentService; initialize also starts the app's own push service; bindAlias keeps
// the alias. A push arriving is handed in through deliver(Context, byte[]), the stand-in's one
// entry point for the host, which passes the payload to the registered service's
// onReceiveMessageData on the calling thread.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> serviceClass;
    private boolean on;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push for the app, and the app's own service (userService) that push runs in. */
    public void initialize(Context context, Class<?> userService) {
        context.startService(new Intent(context, userService));
        turnOnPush(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
    }

    public void turnOnPush(Context context) {
        boolean fresh = getClientid(context) == null;
        if (fresh) {
            prefs(context).edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        if (!on || fresh) {
            on = true;
            GTIntentService service = service(context);
            if (service != null) {
                service.onReceiveServicePid(context, Process.myPid());
                service.onReceiveClientId(context, getClientid(context));
                service.onReceiveOnlineState(context, true);
            }
        }
    }

    /** The client id of this install, or null before push was first turned on. */
    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    /** Binds alias to this client; false when push is off or the alias is empty. */
    public boolean bindAlias(Context context, String alias) {
        boolean ok = on && alias != null && !alias.isEmpty();
        if (ok) {
            this.alias = alias;
        }
        GTIntentService service = service(context);
        if (service != null) {
            service.onReceiveCommandResult(context, new GTCmdMessage("bindAlias", ok));
        }
        return ok;
    }

    /** The alias last bound, or null. */
    public String getAlias() {
        return alias;
    }

    /**
     * Host entry point: a push with this payload arrives. Hands it to the registered
     * GTIntentService; false when push is off or no service is registered.
     */
    public static boolean deliver(Context context, byte[] payload) {
        GTIntentService service = INSTANCE.on ? INSTANCE.service(context) : null;
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }

    private GTIntentService service(Context context) {
        if (serviceClass == null) {
            return null;
        }
        try {
            GTIntentService service = serviceClass.newInstance();
            service.attach(context);
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + serviceClass, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
    }
}
