/*
 * Pairs each homepage display source with a short string code; S3AMAZON maps to s3.
 */
package com.tp.tracking.event

enum class HomepageDisplay(val value: String){
    DEFAULT("default"),
    S3AMAZON("s3"),
    DATABASE("db"),
    OFFLINE("offline"),
    NONE("none");

    companion object{
        fun getValue(from:HomepageDisplay):String{
            return from.value
        }
    }
}
