/*
 * Decodes a serialized push payload into nullable fields and derives a PushMessage.DeepLink from
 * them on each read of deepLink. A nested appDocument sophoraId takes priority over frameworkUrl.
 */
package de.cyvevia.kmp.push.datasources

import de.cyvevia.kmp.multiplatform.net.UriComponents
import de.cyvevia.kmp.push.repositories.PushMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPushMessage (
    val type : String? = null,
    val subtype : Int? = null,
    val sophoraId: String? = null,
    @SerialName("pushMsg") val message : Message? = null,
    val appDocument : AppDocument? = null,
    val webviewUrl: String? = null,
    @SerialName("mdrframeworkUrl") val frameworkUrl : String? = null,
) {
    @Serializable
    data class Message (
        val text : String
    )

    @Serializable
    data class AppDocument (
        val sophoraId : String? = null
    )

    /**
     * Recomputed on every access, and null when neither source yields a link.
     */
    val deepLink : PushMessage.DeepLink? get() {
        var deepLink : PushMessage.DeepLink? = null
        val sophoraId = appDocument?.sophoraId
        if (sophoraId != null) {
            deepLink = PushMessage.DeepLink.Article(sophoraId)
        }
        else if (frameworkUrl != null) {
            val uri = UriComponents(frameworkUrl)
            val path = uri.path
            val host = uri.host
            // Any other scheme, or a URL with no scheme, leaves deepLink null.
            if (uri.scheme == "mdrframework") {
                if (host == "livestreamVideo") {
                    // A livestreamVideo host with no path gives null instead of falling through to
                    // Custom; any other host keeps the whole frameworkUrl.
                    if (path != null) {
                        deepLink = PushMessage.DeepLink.EventLivestream(path)
                    }
                } else
                    deepLink = PushMessage.DeepLink.Custom(frameworkUrl)
            }
        }
        return deepLink
    }
}
