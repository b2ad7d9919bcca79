/*
 * Creates the one Volley queue on start and holds the logged-in user in static fields shared by
 * the whole process.
 */
package com.soldador.finance.base;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.soldador.finance.entity.User;

/**
 * The application: the shared Volley queue and the logged-in user.
 */
public class CustomApplication extends ActivityManagerApplication {
    /**
     * Null until onCreate runs.
     */
    public static RequestQueue mQueue;
    public static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        mQueue = Volley.newRequestQueue(this);
    }

    public User getLoginUser() {
        return user;
    }

    /**
     * The logged-in user's id, null when nobody is logged in.
     */
    public Integer getLoginUserId() {
        // Callers that call toString on the result need a logged-in user first.
        return user == null ? null : user.getId();
    }

    public void setUser(User user) {
        CustomApplication.user = user;
    }

    public void removeUser() {
        user = null;
    }
}
