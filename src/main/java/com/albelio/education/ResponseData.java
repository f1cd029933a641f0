/*
 * Three private String fields, code, message and data, and nothing else.
 */
package com.albelio.education;

/*
 * 返回数据的
 */
public class ResponseData {
    private String code, message, data;
}
