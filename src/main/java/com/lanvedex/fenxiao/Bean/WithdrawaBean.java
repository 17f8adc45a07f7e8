/*
 * Same shape as RecordsBean, inherited whole, with nothing added.
 */
package com.lanvedex.fenxiao.Bean;

public class WithdrawaBean extends RecordsBean {
}
