/*
 * Serializable wrapper holding a list of Account plus rows and total_page integers.
 */
package com.valtedor.krifation.model.wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 账户列表
 */
public class AccountList implements Serializable{
    public  List<Account> list;
    public int rows;
    public int total_page;
}
