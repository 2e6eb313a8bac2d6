/*
 * Filters a list of edited content items into plain string lists: one collects the original values
 * of video entries, the other collects display values of image or video entries that still have no
 * picture id. Both walk the list front to back and keep that order.
 */
package com.welrerio.iteacher.activityNew.question.utils;

import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DataToolsUtils {
    /**
     * 返回视频视频集合
     * @param mCompanyList
     * @return
     */
    public static List<String> getListVideoSize(List<CompanyTextEditingBean> mCompanyList){
        List<String> mp4List = new ArrayList<>();
        for (int j = 0; j < mCompanyList.size(); j++) {
            // getType() must be non-null for every entry, because equals is called on it directly.
            if (mCompanyList.get(j).getType().equals("video")){
                mp4List.add(mCompanyList.get(j).getOriginalValue());
            }
        }
        return mp4List;
    }

    /**
     * 返回图片
     * @param dataList
     * @return
     */
    public static List<String> getPicSize(List<CompanyTextEditingBean> dataList){
        List<String> picList = new ArrayList<>();
        for (int i = 0; i <dataList.size(); i++) {
            // An entry is kept when its type is image or video and its ext picture id is blank, so
            // entries that already carry a picture id are skipped; ext must be non-null for those
            // types.
            if ((dataList.get(i).getType().equals("image")||dataList.get(i).getType().equals("video"))&&!StringUtil.isNotBlankAndEmpty(dataList.get(i).getExt().getPictureId())){
                picList.add(dataList.get(i).getValue());
            }
        }
        return picList;
    }
}
