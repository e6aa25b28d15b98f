/*
 * Groups twelve event fields into one mutable data class, and every field except eventType must be
 * a non-null String when the object is constructed.
 */
package com.braretra.mobile.bean

data class BuriedPointData(var eventId: String,
                           var eventDes: String,
                           var eventType: String?,
                           var reportRule: String,
                           var aversion: String,
                           var sversion: String,
                           var trackTime: String,
                           var phoneType: String,
                           var ipAddress: String,
                           var simId: String,
                           var phone: String,
                           var attParams: String)
