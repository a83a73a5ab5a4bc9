package com.cyrevo.kaoyan.course.ui.detail.adapter.catalogue
