package com.vivo.drinkwater.activity

import android.app.Activity
import android.os.Bundle
import com.vivo.drinkwater.util.DrinkWaterHelper

/**
 * Entry of the drink-water pages from the card, the notification and other apps: opens the plan
 * guide while no daily target is set, else today's drinks, handing on the entry's source.
 */
class DrinkWaterHomeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DrinkWaterHelper.open(this, intent.getStringExtra(DrinkWaterHelper.EXTRA_SOURCE),
            intent.getIntExtra(DrinkWaterHelper.EXTRA_FROM, -1))
        finish()
    }
}
