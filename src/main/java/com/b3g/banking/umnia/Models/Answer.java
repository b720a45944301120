/*
 * Holds one mutable string field named Answer, read and written through its getter and setter.
 */
package com.b3g.banking.umnia.Models;

/**
 * Body of the second forgotten-password step of the identityIsBank backend: the answer to the
 * customer's secret question.
 */
public class Answer {
    private String Answer;

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
