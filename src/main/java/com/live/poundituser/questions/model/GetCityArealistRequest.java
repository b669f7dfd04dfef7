/*
 * Declares an empty request type with no fields, constructors or methods.
 */
package com.live.poundituser.questions.model;

public class GetCityArealistRequest {
}
