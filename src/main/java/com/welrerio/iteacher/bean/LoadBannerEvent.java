package com.welrerio.iteacher.bean;

//加载banner数据的事件
public class LoadBannerEvent {
}
