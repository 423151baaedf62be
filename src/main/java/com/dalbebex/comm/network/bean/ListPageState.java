/*
 * Enum of four list page states: initial load, pull-down, self refresh and pull-up paging.
 */
package com.dalbebex.comm.network.bean;

/**
 * 上拉下拉刷新所需的状态
 */
public enum ListPageState {
    STATE_INIT,
    STATE_PULL_DOWN,
    STATE_REFRESH_SELF,
    STATE_PULL_UP
}
