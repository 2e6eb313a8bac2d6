/*
 * Builds the list of menu entries for a role string and reads the stored role from preferences, so
 * getIdentity(getIdentitys()) yields the entries for the current user.
 */
package com.welrerio.iteacher.utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.fragment.bean.MyFragmentTopBean;

import java.util.ArrayList;
import java.util.List;

public class IdentityUtils {
    static public List<MyFragmentTopBean> getIdentity(String identity){
        List<MyFragmentTopBean> mList=new ArrayList<>();
        // Roles "1", "2" and "3" each get three leading entries. A null role or any other value,
        // including "", gets none.
        if (identity!=null) {
            if (identity.equals("1")) {
                mList.add(new MyFragmentTopBean(identity, "学习", R.mipmap.kechen3xg));
                mList.add(new MyFragmentTopBean(identity, "会员", R.mipmap.huiyuan3x));
                mList.add(new MyFragmentTopBean(identity, "活动", R.mipmap.huodong3x));
            } else if (identity.equals("2")) {
                mList.add(new MyFragmentTopBean(identity, "简历", R.mipmap.jianli));
                mList.add(new MyFragmentTopBean(identity, "求职", R.mipmap.qiuzhi3x));
                mList.add(new MyFragmentTopBean(identity, "传课", R.mipmap.kechen3xg));
            } else if (identity.equals("3")) {
                mList.add(new MyFragmentTopBean(identity, "主页", R.mipmap.zhuye3x));
                mList.add(new MyFragmentTopBean(identity, "招聘", R.mipmap.qiuzhi3x));
                mList.add(new MyFragmentTopBean(identity, "传课", R.mipmap.kechen3xg));
            }
        }

        // These two entries are always added last, so the list has five entries for a known role
        // and two otherwise. The identity is passed through even when it is null.
        mList.add(new MyFragmentTopBean(identity, "收藏", R.mipmap.shoucang));
        mList.add(new MyFragmentTopBean(identity, "关注", R.mipmap.guanzhu));
        return mList;
    }
    /**
     * Returns "" when authRole has never been stored, and getIdentity treats that like an unknown
     * role.
     */
    static public String getIdentitys(){
        return PreferencesUtil.getPreferences("authRole","");
    }
}
