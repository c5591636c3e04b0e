package com.cyrorio.pharmacy.util.operationutil

import java.util.regex.Pattern

/**
 * 正则表达式工具类
 */
object RegexUtils {
    /**
     * 判断是否匹配正则表达式
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return `true`: 匹配<br></br>`false`: 不匹配
     */
    fun matches(regex: String, input: String?): Boolean {
        // Null or empty input never matches, even for a regex that accepts "". The whole input
        // must match.
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }
}
