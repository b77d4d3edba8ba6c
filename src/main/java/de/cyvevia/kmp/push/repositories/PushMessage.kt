package de.cyvevia.kmp.push.repositories

/**
 * map() never leaves type, subtype or sophoraId null; it substitutes "" or 0.
 */
data class PushMessage(
  val type: String,
  val subtype: Int,
  val sophoraId: String,
  val message: Message?,
  val webViewUrl: String?,
  val frameworkUrl: String?,
  val deepLink: DeepLink?,
) {
  data class Message(val text: String)

  /**
   * Sealed class representing the possible types of deep links for push messages.
   *
   * There are three basic types of deep links:
   * 1. Article: A deep link to an article with a specific article ID.
   * 2. EventLivestream: A deep link to a livestream event with a specific event ID.
   * 3. Custom: A custom deep link with a specific URL.
   */
  sealed class DeepLink {
    /**
     * DeepLink is sealed, so a `when` covering these three cases needs no else branch.
     */
    data class Article(val id: String): DeepLink()
    data class EventLivestream(val id: String): DeepLink()
    data class Custom(val url: String): DeepLink()
  }
}
