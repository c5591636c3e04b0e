/*
 * Gson-mapped model of one pre-consultation question: its code, its text, the offered answers,
 * whether the pre-consultation is finished and whether the answers are custom, plus a separate
 * answer string. Each field has a plain getter and setter with no checks, so null lists and
 * strings pass straight through.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 预问诊-问题实体类
 */
public class QuestionData {

    /**
     * question_code
     */
    @SerializedName("questionCode")
    private String questionCode;

    /**
     * question内容
     */
    @SerializedName("question")
    private String question;

    /**
     * 问题的答案列表
     */
    @SerializedName("answers")
    private List<String> answers;

    /**
     * 预问诊是否完成
     */
    @SerializedName("isFinish")
    private boolean isFinish;

    /**
     * 是否是自定义的答案（true：自定义答案，false：预设答案）
     */
    @SerializedName("isCustomizeAnswers")
    private boolean isCustomizeAnswers;

    private String answer;

    public String getAnswer() {
        return answer;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    /**
     * Gson fills the boolean fields directly, so they default to false when the JSON key is
     * absent, and the setters are not used during parsing.
     */
    public boolean isCustomizeAnswers() {
        return isCustomizeAnswers;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setCustomizeAnswers(boolean customizeAnswers) {
        isCustomizeAnswers = customizeAnswers;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    @Override
    public String toString() {
        return "QuestionData{" +
                "questionCode='" + questionCode + '\'' +
                ", question='" + question + '\'' +
                ", answers=" + answers +
                ", isFinish=" + isFinish +
                ", isCustomizeAnswers=" + isCustomizeAnswers +
                '}';
    }
}
