package com.norrovio.stroke.module.home.screening

import com.norrovio.stroke.entity.ZyScreeningDoctorDto

class DoctorItemKey(private val items: List<ZyScreeningDoctorDto>) {
        // every item gets a null content type; the item is only read
        operator fun invoke(index: Int): Any? {
            // An index outside items still throws, even though the item itself is not used.
            items[index]
            return null
        }
    }
