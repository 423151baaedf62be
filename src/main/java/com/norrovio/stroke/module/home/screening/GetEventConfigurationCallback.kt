package com.norrovio.stroke.module.home.screening

// Ignores the error code and message.
internal object GetEventConfigurationCallback : (Int, String) -> Unit {
  /**
   * Because this is a no-op, a reported failure changes no screen state here.
   */
  override fun invoke(errorCode: Int, errorMessage: String) {}
}
