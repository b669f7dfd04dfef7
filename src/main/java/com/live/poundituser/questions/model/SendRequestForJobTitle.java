/*
 * Carries one public integer id, set through its single constructor.
 */
package com.live.poundituser.questions.model;

public class SendRequestForJobTitle {

    public SendRequestForJobTitle(int project_type_id) {
        this.projectTypeId = project_type_id;
    }

    public int projectTypeId;
}
