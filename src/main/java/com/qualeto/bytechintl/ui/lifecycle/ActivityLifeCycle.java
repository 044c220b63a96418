/*
 * Tracks the app's activities through one lifecycle callback that init registers. Each activity is
 * added to the list when it is created and removed when it is destroyed. The one created most
 * recently is also kept through a weak reference. The pop methods walk the list from newest to
 * oldest and finish and remove the activities whose simple class name matches, or differs from, a
 * given name, or all of them. isExitStack reports whether any tracked activity has a given name,
 * and getApp throws until init has run.
 */
package com.qualeto.bytechintl.ui.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Activity生命周期监控管理
 */
@SuppressWarnings("unused")
public class ActivityLifeCycle {
    /**
     * Keeps every live Activity in creation order so whole groups can be finished by class
     * name.
     */
    private static Application sApplication;
    private static final List<Activity> sActivityList = new LinkedList<>();
    /**
     * Held weakly so this reference alone does not keep the activity alive; it changes only when
     * an activity is created, not when one resumes.
     */
    private static WeakReference<Activity> sTopActivityWeakRef;

    /**
     * Throws so the class is used only through its static members.
     */
    private ActivityLifeCycle() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化
     */
    public static void init(final Application app) {
        sApplication = app;
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    /**
     * 获取application
     *
     * @return application
     */
    public static Application getApp() {
        return  Objects.requireNonNull(sApplication,"u should init first");
    }

    private static void setTopActivityWeakRef(Activity activity) {
        // Replaces the reference only when it is unset, has been cleared, or points to a different
        // activity.
        if (sTopActivityWeakRef == null || !activity.equals(sTopActivityWeakRef.get())) {
            sTopActivityWeakRef = new WeakReference<>(activity);
        }
    }

    /**
     *  pop出所有的Activity, 当前的Activity 也一并pop出去
     */
    public static void popAll() {
        // The loop runs backwards so that remove(i) does not shift entries still to be visited;
        // when onActivityDestroyed later removes the same activity, nothing is found and the list
        // is unchanged.
        for(int i = sActivityList.size() -1 ; i >= 0 ;  i--){
            sActivityList.get(i).finish();
            sActivityList.remove(i);
        }
    }
    /**
     *  pop出当前Activity的名字向对应的Activity, 当前的Activity 也一并pop出去
     */
    public static void popActivity(String currentName) {
        for(int i = sActivityList.size() -1 ; i >= 0 ;  i--){
            // Compares simple names only, so every instance of the class is finished, including
            // classes with the same name in different packages.
            if (TextUtils.equals(currentName, sActivityList.get(i).getClass().getSimpleName())) {
                sActivityList.get(i).finish();
                sActivityList.remove(i);
            }
        }
    }

    /**
     * pop出除了当前Activity 名字的其他的Activity、
     * @param currentName 当前activity 的名字
     */
    public static void popOhterActivity(String currentName) {
        for(int i = sActivityList.size() -1 ; i >= 0 ;  i--){
            // Example: for [Main, Bond, Bond] and "Main", both Bond entries are finished and only
            // Main stays.
            if (!TextUtils.equals(currentName, sActivityList.get(i).getClass().getSimpleName())) {
                sActivityList.get(i).finish();
                sActivityList.remove(i);
            }
        }
    }

    public static boolean isExitStack(String currentName){
        boolean isExit = false;
        // Does not stop at the first match; the result is true if any entry matches.
        for(int i = sActivityList.size() -1 ; i >= 0 ;  i--){
            if (TextUtils.equals(currentName, sActivityList.get(i).getClass().getSimpleName())) {
                isExit = true;
            }
        }
        return isExit;
    }

    private static final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Entries are added here and leave when the Activity is destroyed, however it was
            // closed.
            sActivityList.add(activity);
            setTopActivityWeakRef(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    };
}
