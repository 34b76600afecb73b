package com.valmedex.zhengzhou.newversion.adapter;

import com.valmedex.zhengzhou.newversion.timeoutmanger.TimeoutRentContractAdapter;

/**
 * 承租合同列表：与超时合同列表相同的行和数据(RentContractListBean.RentContractBean)
 */
public class RentContractAdapter extends TimeoutRentContractAdapter {
}
