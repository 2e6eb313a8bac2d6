/*
 * Keeps static lists of open screens, one per flow plus a general list, so a whole flow can be
 * closed from any class. Each add method first calls prune on its own list and then appends the
 * activity. Each finish method walks one list and finishes the entries not already finishing. The
 * lists share no entries unless the same activity is added to more than one. Only an activity
 * registered in a list is reached by that list's finish method.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理Activity
 *
 */

public class ActivityCollector {
    /**
     * One static list per group of screens. Adding an activity first drops entries of the same
     * list that are finishing or destroyed.
     */
    public static List<Activity> allActivies = new ArrayList<>();
    public static List<Activity> loginAc = new ArrayList<>();
    public static List<Activity> cityAc = new ArrayList<>();
    public static List<Activity> addJobac = new ArrayList<>();
    public static List<Activity> payList = new ArrayList<>(); //Pay Activity
    public static List<Activity> questionList = new ArrayList<>(); //Question Activity
    public static List<Activity> answerList = new ArrayList<>();
    public static List<Activity> answerDetails = new ArrayList<>();



    /**
     * Removes through the iterator, so deleting during the walk does not throw
     * ConcurrentModificationException. isDestroyed is checked only on API 17 (JELLY_BEAN_MR1) and
     * above, where it exists, so on older devices only finishing entries are dropped.
     */
    public static void prune(List<Activity> list){
        for (Iterator<Activity> it = list.iterator(); it.hasNext();){
            Activity a = it.next();
            if (a.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())){
                it.remove();
            }
        }
    }

    /**
     * Pruning before the add keeps dead screens from piling up. The add does not check for
     * duplicates, so registering the same activity twice stores it twice.
     */
    public static void addQuestionActivity(Activity activity){
        prune(questionList);
        questionList.add(activity);
    }
    public static void addanswerDetailsActivity(Activity activity){
        prune(answerDetails);
        answerDetails.add(activity);
    }
    public static void addPayActivity(Activity activity){
        prune(payList);
        payList.add(activity);
    }
    public static void addLoginActivity(Activity activity){
        prune(loginAc);
        loginAc.add(activity);
    }
    public static void addJobacActivity(Activity activity){
        prune(addJobac);
        addJobac.add(activity);
    }
    public static void addCityActivity(Activity activity){
        prune(cityAc);
        cityAc.add(activity);
    }

    /**
     * allActivies is separate from the group lists. A screen must be added here as well for
     * finishall to reach it.
     */
    public static void addActivity(Activity activity){
        prune(allActivies);
        allActivies.add(activity);
    }

    public static void addAnswerActivity(Activity activity){
        prune(answerList);
        answerList.add(activity);
    }

    /**
     * Every finish method skips activities that are already finishing. Entries stay in the list
     * until the next add to it, so calling again walks the same activities. An empty list does
     * nothing.
     */
    public static void finishaddQuestion(){
        for (Activity activity : questionList){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishanswerDetailsActivity(){
        for (Activity activity : answerDetails){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishAnswer(){
        for (Activity activity : answerList){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishaddJob(){
        for (Activity activity : addJobac){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishPay(){
        for (Activity activity : payList){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishLogin(){
        for (Activity activity : loginAc){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }
    public static void finishCity(){
        for (Activity activity : cityAc){
            if (!activity.isFinishing()){
                activity.finish();
            }
        }
    }

    /**
     * Closes only what was registered through addActivity. Members of the group lists stay open
     * unless they were also added here.
     */
    public static void finishall(){
        for (Activity activity : allActivies){
            if (!activity.isFinishing() ){
                activity.finish();
            }
        }
    }
}
