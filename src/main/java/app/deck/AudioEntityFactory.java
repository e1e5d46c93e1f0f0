package app.deck;

import kotlin.jvm.internal.Intrinsics;

import app.content3.DataSpeedRepository;
import app.content3.ServiceRegistry;

import app.media.AudioSpeed;

/**
 * The three factories differ only in which boolean they set. createDefault sets the seventh
 * argument, createWithLookup the fourth, and createWithLookupAlt the fifth. All pass 0 first and
 * false last.
 */
public final class AudioEntityFactory {

    /**
     * Cria uma entidade de áudio com configurações padrão. Usa a velocidade de áudio do repositório.
     *
     * @param startTime O tempo inicial do segmento
     * @param endTime O tempo final do segmento
     * @return Uma nova instância [PlaybackSegment] com configurações padrão
     */
    public static PlaybackSegment createDefault(int startTime, int endTime) {
        // The speed is fetched from the repository on every call, and startTime and endTime are
        // passed through unchecked.
        AudioSpeed speed = ((DataSpeedRepository) ServiceRegistry.getCacheDao()).findFullSpeed();
        return new PlaybackSegment(
            0,
            startTime,
            endTime,
            false,
            false,
            speed,
            true,
            false
        );
    }

    /**
     * Cria uma entidade de áudio com uma pesquisa de velocidade de áudio informada
     *
     * @param startTime O tempo inicial do segmento
     * @param endTime O tempo final do segmento
     * @param speedFactory Pesquisa de velocidade de áudio não nula usada
     *                     durante a criação da entidade do segmento de áudio
     * @return Uma nova instância de [PlaybackSegment] com a pesquisa informada
     */
    public static PlaybackSegment createWithLookup(
        int startTime,
        int endTime,
        AudioSpeed speedFactory
    ) {
        // The lookup is passed straight into the segment. Only the other two booleans differ from
        // createWithLookupAlt.
        Intrinsics.checkNotNullParameter(speedFactory, "audioSpeedLookup");
        return new PlaybackSegment(
            0,
            startTime,
            endTime,
            true,
            false,
            speedFactory,
            false,
            false
        );
    }

    /**
     * Cria uma entidade de áudio com uma pesquisa de velocidade de áudio informada, variante alternativa
     *
     * @param startTime O tempo inicial do segmento de áudio
     * @param endTime O tempo final do segmento de áudio
     * @param speedFactory Pesquisa de velocidade de áudio não nula
     * @return Uma nova instância de [PlaybackSegment] com a pesquisa informada
     */
    public static PlaybackSegment createWithLookupAlt(
        final int startTime,
        final int endTime,
        final AudioSpeed speedFactory
    ) {
        Intrinsics.checkNotNullParameter(speedFactory, "audioSpeedLookup");
        return new PlaybackSegment(
            0,
            startTime,
            endTime,
            false,
            true,
            speedFactory,
            false,
            false
        );
    }

}
