/*
 * Declares an empty class whose companion object has no members.
 */
package com.live.poundituser.interfaces

class Interfaces {

    companion object
}
