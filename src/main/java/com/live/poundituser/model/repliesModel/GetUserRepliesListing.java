/*
 * Describes the nested JSON reply of the replies listing. A status code and message wrap a list of
 * categories, each category holds the user's requests, and each request holds the vendors'
 * proposals with their answered questions and social counts. The types only carry data: each
 * getter returns the field itself, so a caller that edits a returned list edits the model.
 * SubCategoryBean reuses the proposal shape through an empty subclass, so both paths share one set
 * of proposal fields.
 */
package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of user/replies/list and user/saved/proposals: the user's requests grouped by category,
 * each with the vendors' proposals.
 */
public class GetUserRepliesListing {

    /**
     * These types have no setters or constructors, so every field gets its value only by
     * reflection when the JSON is read. Each field name must therefore stay equal to its JSON key,
     * including snake_case ones such as response_code.
     */
    private int response_code;
    private String message;
    /**
     * Nothing initialises this field, so it is null when the reply has no data key and needs a
     * null check before iteration.
     */
    private List<DataBean> data;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category group: its id, display name and logo, plus every request filed under it. Each
     * JSON level has its own nested static class, so a new level in the reply needs a new nested
     * class here.
     */
    public static class DataBean {
        private int categoryId;
        private String categoryName;
        private String logo;
        /**
         * Each entry is one request; a null or empty list means the category carries no requests
         * in this reply.
         */
        private List<UserRequestBean> userRequest;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getLogo() {
            return logo;
        }

        public List<UserRequestBean> getUserRequest() {
            return userRequest;
        }

        public static class UserRequestBean {
            private int userRequestId;
            private String subjectTitle;
            /**
             * "0" = expired.
             */
            private String status;
            /**
             * Kept as a raw int, so a missing key reads as 0 and cannot be told apart from an
             * explicit 0.
             */
            private int isSkipped;
            /**
             * The proposals answering this request. The same type also backs the sub-category path
             * and the single-proposal reply.
             */
            private List<VendorProposalRequestBean> vendorProposalRequest;

            public int getUserRequestId() {
                return userRequestId;
            }

            public String getSubjectTitle() {
                return subjectTitle;
            }

            public String getStatus() {
                return status;
            }

            public int getIsSkipped() {
                return isSkipped;
            }

            public List<VendorProposalRequestBean> getVendorProposalRequest() {
                return vendorProposalRequest;
            }

            /**
             * One vendor's proposal together with the vendor's contact details. Two other classes
             * extend it without adding these fields, so adding or renaming a field here changes
             * their JSON shape as well.
             */
            public static class VendorProposalRequestBean {
                private int id;
                private int vendorId;
                private String companyTitle;
                private String bio;
                private String duration;
                /**
                 * Price, duration and the two dates stay as the text that was sent. Any arithmetic
                 * or date handling needs parsing first, which fails on null or non-numeric text.
                 */
                private String price;
                private String createdAt;
                private String expireOn;
                private String logo;
                private String email;
                private String phoneNumber;
                private String website;
                private String insta_link;
                private String location_url;
                /**
                 * Coordinates arrive as text, so placing them on a map needs parsing to a number
                 * after a null or empty check.
                 */
                private String latitude;
                private String longitude;
                private String designation;
                /**
                 * "0" = company, "2" = microblogger, anything else = freelancer.
                 */
                private String tag;
                private String status;
                /**
                 * isSaved, is_clicked and is_rated are primitives, so each reads as 0 when its key
                 * is missing from the reply.
                 */
                private int isSaved;
                private int is_clicked;
                private int is_rated;
                /**
                 * The request's questions with their answers; null when the key is absent.
                 */
                private List<QuestionBean> question;
                private List<SocialDetailsBean> socialDetails;

                public int getId() {
                    return id;
                }

                public int getVendorId() {
                    return vendorId;
                }

                public String getCompanyTitle() {
                    return companyTitle;
                }

                public String getBio() {
                    return bio;
                }

                public String getDuration() {
                    return duration;
                }

                public String getPrice() {
                    return price;
                }

                public String getCreatedAt() {
                    return createdAt;
                }

                public String getExpireOn() {
                    return expireOn;
                }

                public String getLogo() {
                    return logo;
                }

                public String getEmail() {
                    return email;
                }

                public String getPhoneNumber() {
                    return phoneNumber;
                }

                public String getWebsite() {
                    return website;
                }

                public String getInsta_link() {
                    return insta_link;
                }

                public String getLocation_url() {
                    return location_url;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getDesignation() {
                    return designation;
                }

                public String getTag() {
                    return tag;
                }

                public String getStatus() {
                    return status;
                }

                public int getIsSaved() {
                    return isSaved;
                }

                public int getIs_clicked() {
                    return is_clicked;
                }

                public int getIs_rated() {
                    return is_rated;
                }

                public List<QuestionBean> getQuestion() {
                    return question;
                }

                public List<SocialDetailsBean> getSocialDetails() {
                    return socialDetails;
                }

                /**
                 * One answered question of the request, as the vendor sees it. Passed between
                 * screens as JSON.
                 */
                public static class QuestionBean {
                    private String questionTitle;
                    /**
                     * The question type, compared as a string ("0", "2", "16" ...).
                     */
                    private String type;
                    private List<AnswerBean> answer;

                    public String getQuestionTitle() {
                        return questionTitle;
                    }

                    public String getType() {
                        return type;
                    }

                    public List<AnswerBean> getAnswer() {
                        return answer;
                    }

                    /**
                     * One answer to a question. Nothing here fixes which of answerTitle,
                     * inputTitle and keyField is filled, so any of them may be null.
                     */
                    public static class AnswerBean {
                        private String answerTitle;
                        private String inputTitle;
                        private List<KeyFieldBean> keyField;

                        public String getAnswerTitle() {
                            return answerTitle;
                        }

                        public String getInputTitle() {
                            return inputTitle;
                        }

                        public List<KeyFieldBean> getKeyField() {
                            return keyField;
                        }

                        /**
                         * Uses the same key name as AnswerBean's answerTitle but is a separate
                         * type, so the two are not interchangeable.
                         */
                        public static class KeyFieldBean {
                            private String answerTitle;

                            public String getAnswerTitle() {
                                return answerTitle;
                            }
                        }
                    }
                }

                /**
                 * count is a primitive, so a missing count reads as 0.
                 */
                public static class SocialDetailsBean {
                    private int count;
                    private String icon;

                    public int getCount() {
                        return count;
                    }

                    public String getIcon() {
                        return icon;
                    }
                }
            }
        }

        /**
         * Requests filed under a sub-category. Nothing in the reply is read into this shape; the
         * types are used by the sub-category path of the replies adapters.
         */
        public static class SubCategoryBean {
            private String name;
            private List<UsersRequestBean> usersRequest;

            public String getName() {
                return name;
            }

            public List<UsersRequestBean> getUsersRequest() {
                return usersRequest;
            }

            /**
             * A request under a sub-category. Its id and serviceName keys differ from
             * UserRequestBean's userRequestId and subjectTitle, so the two request types cannot be
             * read from the same JSON.
             */
            public static class UsersRequestBean {
                private int id;
                private String serviceName;
                private int isSkipped;
                /**
                 * Typed with the empty subclass below, so each element has exactly the fields of a
                 * listing proposal.
                 */
                private List<VendorProposalRequestBean> vendorProposalRequest;

                public int getId() {
                    return id;
                }

                public String getServiceName() {
                    return serviceName;
                }

                public int getIsSkipped() {
                    return isSkipped;
                }

                public List<VendorProposalRequestBean> getVendorProposalRequest() {
                    return vendorProposalRequest;
                }

                /**
                 * Same fields (and nested QuestionBean / SocialDetailsBean) as
                 * UserRequestBean.VendorProposalRequestBean.
                 */
                public static class VendorProposalRequestBean extends UserRequestBean.VendorProposalRequestBean {
                }
            }
        }
    }
}
