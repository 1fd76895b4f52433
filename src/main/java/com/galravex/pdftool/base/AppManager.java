/*
 * Holds one AppManager for the whole process, created when the class loads, whose Stack keeps
 * activities in the order addActivity receives them, newest on top.
 */
package com.galravex.pdftool.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; BaseActivity pushes each one in onCreate. Nothing pops them.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
