/*
 * Keeps the logged-in user's record and a separate profile record in memory, each persisted
 * through DataCacheUtils as a one-element list keyed by entity class. The singleton's constructor
 * loads both records from cache. Updates replace the field and rewrite the cache. The two getters
 * never return null, because they create an empty entity when nothing is loaded. Login state is
 * derived from whether the user record's token is non-empty.
 */
package com.galtedex.trace.model;

import android.text.TextUtils;

import com.galtedex.trace.MyApplication;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.util.DataCacheUtils;

import java.util.ArrayList;

/**
 * 用户Manager
 *
 */
public class UserManager {
    /**
     * Profile record, filled from cache, by updateMyInfo, or with an empty entity by getMyInfo.
     */
    private MyInfoEntity myInfoEntity;

    public static UserManager getInstance() {
        return InstanceFactory.mInstance;
    }

    private UserInfoEntity mUserInfoEntity;

    /**
     * Both cache reads run here, on the thread that first calls getInstance.
     */
    UserManager() {
        initUserInfo();
        initMyInfo();
    }

    private static class InstanceFactory {
        private static UserManager mInstance = new UserManager();
    }

    public void updateUserInfo(UserInfoEntity entity) {
        mUserInfoEntity = entity;
        saveUserInfo(mUserInfoEntity);
    }

    public UserInfoEntity getUserInfo() {
        // Because of this lazy empty entity, the token and id getters work after logout, and
        // isLogin then sees an empty token and returns false.
        if (mUserInfoEntity == null) {
            mUserInfoEntity = new UserInfoEntity();
        }
        return mUserInfoEntity;
    }


    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public void onLogout() {
        // Clearing the field makes the next getUserInfo start from an empty record. The profile
        // record and its cache are left unchanged.
        mUserInfoEntity = null;
        removeUserInfo();
    }

    public String getUserToken() {
        return getUserInfo().getToken();
    }

    public String getUserLoginName() {
        return getUserInfo().getLoginName();
    }

    public long getUserId() {
        return getUserInfo().getUserIdLong();
    }

    public String getUserIdString() {
        return getUserInfo().getUserId();
    }

    private void saveUserInfo(UserInfoEntity entity) {
        // The cache stores lists, so the record is wrapped as element 0, which initUserInfo reads
        // back.
        ArrayList<UserInfoEntity> list = new ArrayList<>();
        list.add(entity);
        DataCacheUtils.saveListCache(MyApplication.getInstance(), list);
    }

    private void initUserInfo() {
        ArrayList<UserInfoEntity> list = DataCacheUtils.loadListCache(MyApplication.getInstance(), UserInfoEntity.class);
        // A missing or empty cache leaves the field null, which getUserInfo handles.
        if (list != null && !list.isEmpty()) {
            mUserInfoEntity = list.get(0);
        }
    }

    private void removeUserInfo() {
        DataCacheUtils.deleteListCache(MyApplication.getInstance(), UserInfoEntity.class);
    }

    private void removeMYInfo() {
        DataCacheUtils.deleteListCache(MyApplication.getInstance(), MyInfoEntity.class);
    }

    /*我的信息*/
    public void updateMyInfo(MyInfoEntity myInfoEntity) {
        this.myInfoEntity = myInfoEntity;
        saveMyInfo(myInfoEntity);
    }

    public MyInfoEntity getMyInfo() {
        if (myInfoEntity == null) {
            myInfoEntity = new MyInfoEntity();
        }
        return myInfoEntity;
    }

    private void saveMyInfo(MyInfoEntity entity) {
        ArrayList<MyInfoEntity> list = new ArrayList<>();
        list.add(entity);
        DataCacheUtils.saveListCache(MyApplication.getInstance(), list);
    }

    private void initMyInfo() {
        ArrayList<MyInfoEntity> list = DataCacheUtils.loadListCache(MyApplication.getInstance(), MyInfoEntity.class);
        if (list != null && !list.isEmpty()) {
            myInfoEntity = list.get(0);
        }
    }

    private void removeAuthEnticateInfoEntity() {
        DataCacheUtils.deleteListCache(MyApplication.getInstance(), MyInfoEntity.class);
    }

}
