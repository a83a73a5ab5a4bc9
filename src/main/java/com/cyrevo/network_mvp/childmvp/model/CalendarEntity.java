package com.cyrevo.network_mvp.childmvp.model;

// 日历控件对应实体类
public class CalendarEntity {
}
