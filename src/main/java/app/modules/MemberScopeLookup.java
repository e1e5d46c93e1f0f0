/*
 * Turns a member scope into a one-argument lookup for one fixed name. Kind 0 asks the scope for
 * functions with lookup reason FROM_BUILTINS. Any other kind asks for variables with
 * WHEN_GET_SUPER_MEMBERS. Name and kind are fixed at construction, so one instance can serve
 * repeated lookups over different scopes.
 */
package app.modules;

import app.lookup.LookupReason;
import app.members.MemberLookupScope;
import app.names.IdentifierName;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberScopeLookup extends Lambda implements Function1 {
   public final int kind;
   public final IdentifierName name;

   public MemberScopeLookup(IdentifierName name, int kind) {
      super(1);
      this.kind = kind;
      this.name = name;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0: {
            MemberLookupScope scope = (MemberLookupScope) value;
            Intrinsics.checkNotNullParameter(scope, "it");
            LookupReason location = LookupReason.FROM_BUILTINS;
            return scope.findFunctions(this.name, location);
         }
         default: {
            MemberLookupScope scope = (MemberLookupScope) value;
            Intrinsics.checkNotNullParameter(scope, "it");
            LookupReason location = LookupReason.WHEN_GET_SUPER_MEMBERS;
            return scope.findVariables(this.name, location);
         }
      }
   }
}
