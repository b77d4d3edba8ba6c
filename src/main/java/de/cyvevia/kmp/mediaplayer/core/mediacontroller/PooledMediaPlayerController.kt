package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import de.cyvevia.kmp.mediaplayer.core.analytics.RichMediaAnalytics
import de.cyvevia.kmp.mediaplayer.core.repositories.LastActiveAudioRepository
import de.cyvevia.kmp.mediaplayer.core.usecases.LoadPlaylistUseCase
import de.cyvevia.kmp.mediaplayer.core.usecases.SongListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The registry of media players, one per playlist, whose native players come from the pool. When
 * the pool hands a native player over to another playlist, the previous holder keeps a snapshot.
 * It also reports what plays now, and offers the last active audio once per start.
 */
class PooledMediaPlayerController(
    private val playerPool: PlaylistPlayerPool,
    private val loadPlaylistUseCase: LoadPlaylistUseCase,
    private val songListUseCase: SongListUseCase,
    private val lastActiveAudioRepository: LastActiveAudioRepository,
    private val richMediaAnalytics: RichMediaAnalytics,
) : MediaPlayerController, NowPlayingProvider {

    private val players = MutableStateFlow<List<MediaPlayer>>(emptyList())

    private val _activePlayer = MutableStateFlow<MediaPlayer?>(null)
    override val activePlayer: StateFlow<MediaPlayer?> = _activePlayer

    override val nowPlayingInfo: Flow<Array<NowPlayingInfo>> = players.flatMapLatest { list ->
        if (list.isEmpty()) {
            flowOf(emptyArray())
        } else {
            combine(list.map { player ->
                combine(player.currentMedia, player.state, player.playbackSpeed) { media, state, speed ->
                    media?.let { NowPlayingInfo(player.playlistId, it, state, speed) }
                }
            }) { infos -> infos.filterNotNull().toTypedArray() }
        }
    }

    init {
        lastActiveAudioRepository.setActive()
    }

    override fun mediaPlayerFor(parameter: MediaPlayerParameter): MediaPlayer {
        players.value.firstOrNull { it.playlistId == parameter.playlistId }?.let { return it }
        val player = MediaPlayer(
            parameter = parameter,
            loadPlaylistUseCase = loadPlaylistUseCase,
            playerPool = playerPool,
            songListUseCase = songListUseCase,
            lastActiveAudioRepository = lastActiveAudioRepository,
            richMediaAnalytics = richMediaAnalytics,
            onNativePlayerTaken = ::onNativePlayerTaken,
        )
        players.value = players.value + player
        return player
    }

    override fun allPlayers(): List<MediaPlayer> = players.value

    override fun unregister(playlistId: String) {
        val player = players.value.firstOrNull { it.playlistId == playlistId } ?: return
        players.value = players.value - player
        if (_activePlayer.value == player) _activePlayer.value = null
        player.dispose()
    }

    /**
     * Frees the native player of [player] (e.g. a video when the app goes to the background); it
     * keeps its media and position and plays again on play.
     */
    fun releaseNativePlayer(player: MediaPlayer) {
        player.releaseNativePlayer(dispose = true)
    }

    private fun onNativePlayerTaken(player: MediaPlayer, nativePlayer: PlaylistPlayer) {
        players.value.filter { it != player && it.holds(nativePlayer) }
            .forEach { it.releaseNativePlayer(dispose = false) }
        _activePlayer.value = player
    }
}
