/*
 * Holds one question with its type and its answers, all as strings, in QuestionBean; the outer
 * class declares nothing else and only groups it. Every field starts null and is set through its
 * setter, so a bean serialised before setAnswers carries no answers.
 */
package com.live.poundituser.questions.model;

/**
 * Answers in the form shown on the summary screen; passed to it as JSON.
 */
public class SendQuestionList {

    public static class QuestionBean {
        private String question;
        private String questionType;
        private String answers;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }
    }
}
