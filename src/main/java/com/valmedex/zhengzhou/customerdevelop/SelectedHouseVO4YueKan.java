package com.valmedex.zhengzhou.customerdevelop;

import java.io.Serializable;

/**
 * 约看时已选的房源，随 Intent 传给选房页。
 */
public class SelectedHouseVO4YueKan implements Serializable {
}
