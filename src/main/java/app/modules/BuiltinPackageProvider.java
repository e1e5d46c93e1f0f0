/*
 * Reports package fragments for builtin packages by reading a serialized resource for each package
 * name and decoding it into class data. Fragments are kept in a storage cache keyed by package
 * name, which the cache builds from a handler that holds this provider. getFragments and
 * collectFragments go through that cache. isEmpty reads the cache's map first so that it can skip
 * the cache when no finished entry exists. Sub-package queries always answer with an empty set, so
 * no package hierarchy is exposed here.
 */
package app.modules;

import app.actions.ActionHandler;
import app.builtins.BuiltinResourceProtocol;
import app.builtins.ClassData;
import app.builtins.ResourceLoader;
import app.util2.CommonHelpers;
import app.declarations.AnimationCoroutine;
import app.declarations.GraphicsUtils;
import app.deserialization.PackageComponents;
import app.names.FqNameHolder;
import app.nodes.AudioServicePlayer;
import app.reflection.ReflectionCache;
import app.storage.LockedStorage;
import app.storage.StorageCache;
import app.storage.StorageValue;
import app.suggestion.BuiltinNames;
import app.util.CollectionHelpers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BuiltinPackageProvider implements GraphicsUtils {
   public final AudioServicePlayer module;
   public final StorageCache packageCache;
   public final LockedStorage storage;

   public PackageComponents packages;

   public BuiltinPackageProvider(LockedStorage storage, ReflectionCache reflectionCache, AudioServicePlayer module) {
      this.storage = storage;
      this.module = module;
      // The cache is created once per provider; the storage's cache factory receives a handler
      // that holds this provider, and every later lookup by package name goes through this one
      // cache.
      this.packageCache = storage.createCache(new ActionHandler(17, this));
   }

   @Override
   public final Collection getSubPackages(FqNameHolder fqName, Function1 nameFilter) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
      // The arguments are only null-checked; whatever the name or filter, the result is the shared
      // empty set.
      return EmptySet.INSTANCE;
   }

   @Override
   public final boolean isEmpty(FqNameHolder fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      StorageCache cache = this.packageCache;
      // Reading the raw map does not start a computation, so this step can tell a finished entry
      // apart from a missing one or one still marked COMPUTING.
      Object cached = cache.cache.get(fqName);
      AnimationCoroutine fragment;
      // Uses the cached fragment when computed, otherwise probes the resources directly
      if (cached != null && cached != StorageValue.COMPUTING) {
         // Only reached when a finished value is already stored for this name, so compute is asked
         // for an entry that exists.
         fragment = (AnimationCoroutine) cache.compute(fqName);
      } else {
         // With no entry, or one still being computed, the resource is probed directly and the
         // result is not stored in the cache.
         fragment = this.loadBuiltInPackage(fqName);
      }

      // A package counts as empty exactly when no fragment could be produced for it.
      return fragment == null;
   }

   @Override
   public final List getFragments(FqNameHolder fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // listOfNotNull turns a missing fragment into an empty list and a present one into a
      // one-element list.
      return CollectionsKt.listOfNotNull(this.packageCache.compute(fqName));
   }

   @Override
   public final void collectFragments(FqNameHolder fqName, ArrayList fragments) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      CollectionHelpers.addAll(fragments, this.packageCache.compute(fqName));
   }

   public final ClassData loadBuiltInPackage(FqNameHolder fqName) {
      Intrinsics.checkNotNullParameter(fqName, "fqName");
      // Only names under the builtins package get a resource lookup; every other name falls
      // through to a null result.
      boolean builtIn = fqName.isUnder(BuiltinNames.BUILTINS_PACKAGE);
      InputStream stream = null;
      if (builtIn) {
         BuiltinResourceProtocol.INSTANCE.getClass();
         // The resource path is derived from the package name, and the stream is opened through
         // the resource loader.
         stream = ResourceLoader.openStream(BuiltinResourceProtocol.getResourcePath(fqName));
      }

      ClassData result;
      // A null stream, from a name outside the builtins package or from the loader, gives a null
      // result, which callers read as "no fragment".
      if (stream != null) {
         result = CommonHelpers.loadBuiltInsPackage(fqName, this.storage, this.module, stream);
      } else {
         result = null;
      }

      return result;
   }
}
