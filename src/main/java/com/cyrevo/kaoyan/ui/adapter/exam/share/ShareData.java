/*
 * An empty class with no fields or methods; its instances carry no data.
 */
package com.cyrevo.kaoyan.ui.adapter.exam.share;

public class ShareData {


}
