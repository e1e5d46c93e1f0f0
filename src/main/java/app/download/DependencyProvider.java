/*
 * Supplies a dependency chosen by index. Index 0 builds a channel of Integer.MAX_VALUE capacity
 * that logs undelivered keys, 1 and 2 resolve MediaRepository and ContentRepository from the
 * current DependencyRegistry scope, and any other index resolves VideoContentDao.
 */
package app.download;

import org.jw.jwlanguage.global.task.DownloadAllContentWorker;

import app.channels.ChannelFactory;
import app.di.DependencyRegistry;
import app.content3.ContentRepository;
import app.content3.MediaRepository;
import app.content3.VideoContentDao;
import app.scope.ScopeHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider extends Lambda implements Function0 {
  public static final DependencyProvider DEFAULT = new DependencyProvider(0);
  public final int index;

  /**
   * Sets index to 0 whatever arity is given, so DEFAULT and any instance built here yield the
   * channel.
   */
  public DependencyProvider(int arity) {
    super(arity);
    this.index = 0;
  }

  /**
   * The worker argument is not stored; only index decides what invoke returns.
   */
  public DependencyProvider(DownloadAllContentWorker worker, int index) {
    super(0);
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return ChannelFactory.createChannel(Integer.MAX_VALUE, null, UndeliveredKeysLogger.logUndelivered, 2);
      case 1:
        return ((ScopeHolder) DependencyRegistry.current().holder).scope.get(null, null, Reflection.getOrCreateKotlinClass(MediaRepository.class));
      case 2:
        return ((ScopeHolder) DependencyRegistry.current().holder).scope.get(null, null, Reflection.getOrCreateKotlinClass(ContentRepository.class));
      // Any index other than 0, 1 or 2 lands here.
      default:
        return ((ScopeHolder) DependencyRegistry.current().holder).scope.get(null, null, Reflection.getOrCreateKotlinClass(VideoContentDao.class));
    }
  }
}
