package com.cyrevo.module.course.activity.list.adapter
