package com.cyrorio.pharmacy.bean.accompany

/**
 * 检查结果信息
 */
data class ExamResult(
    var bloodLipid: String = "",    //血脂
    var dbp: String = "",           //舒张压
    var ecg: String = "",           //心电图
    var examTime: String = "",      //检查时间
    var glucoseFasting: String = "",        //空腹血糖
    var glucosePostprandial: String = "",   //餐后血糖
    var glucoseRandom: String = "",         //随机血糖
    var heartRate: String = "",             //心率
    var imageFiles: String = "",            //图像文件
    var otherResult: String = "",           //其他检查结果
    var remark: String = "",                //备注
    var sbp: String = ""                    //收缩压
)
