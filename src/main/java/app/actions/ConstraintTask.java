/*
 * Packs many unrelated zero-argument actions into one Function0 type and picks the action with the
 * integer $id$, which is fixed when the task is built. Every constructor fills three untyped
 * slots: source, context and extra. c() casts those slots to whatever the chosen branch needs, so
 * objects that don't fit the id fail only when the task runs. The branches cover lazy-list and
 * pager setup, certificate cleaning, a lookahead placement pass, bring-into-view geometry,
 * reflection lookups and popup updates. Most of the rest repeat one refresh-or-retry routine for
 * several view models. Id 24 runs buildConstraints, which fills a constraint State from a parsed
 * constraint set.
 */
package app.actions;

import app.player.coroutines.ReleaseCoroutine;
import app.collections.UserCollectionsContent;
import app.player.coroutines.UserCollectionsViewModel;

import app.content.ConceptContinuation;
import app.content.ContentRepository;
import app.content.ContentSnapshot;
import app.content.PhraseDocumentContent;
import app.content.PhraseDocumentViewModel;
import app.content.SearchContent;
import app.content.SearchRetryContinuation;
import app.content.SearchViewModel;
import app.content.WordsPhrasesContinuation;

import app.content2.LanguageItem;

import app.loading.LoadingTracker;

import app.overview.OverviewContent;
import app.overview.OverviewRetryContinuation;
import app.overview.OverviewViewModel;

import app.pictures.ElementsRetryContinuation;
import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentContent;
import app.pictures.PictureDocumentRetryContinuation;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesContent;
import app.pictures.PicturesViewModel;
import app.pictures.ResumeSessionSuspend;

import app.requests.RequestToken;

import app.retry.RetryCallback;

import app.settings.LanguageContent;
import app.settings.LanguageItemLaunchHandler;
import app.settings.LanguageViewModel;
import app.settings.ProcessPendingRequestContinuation;
import app.settings.TargetLanguageSelectionUiState;

import app.tokens.TokenRefresher;

import app.ui.HomeViewModel;
import app.ui.RequestRetrier;

import androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate;
import androidx.compose.ui.node.LayoutNodeLayoutDelegate;
import androidx.compose.ui.node.OwnedLayer;
import androidx.compose.ui.node.NodeCoordinator;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.UtilKt;

import androidx.compose.runtime.MutableState;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.measurement.P;


import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.foundation.gestures.UpdatableAnimationState;

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed wherever a
 * no-argument Kotlin function is expected. Each call lands in c(), which branches on $id$.
 */
public final class ConstraintTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Selects the branch of c(). Ids 0 through 27 each have their own case. Any other value, such
     * as 28 or -1, runs the default overview refresh branch. Two constructors fix the id at 6 and
     * 22; the four-argument constructor accepts any value.
     */
    public final int $id$;
    /**
     * Its meaning depends on $id$. It is the coroutine scope in the refresh-or-retry branches, the
     * constraint set for id 24 and the node coordinator for id 6. It is cast at each use and never
     * checked beforehand.
     */
    public final Object context;
    /**
     * First untyped slot. In the refresh-or-retry branches it is the view model whose loading
     * tracker chooses between refreshing and retrying. For id 24 it is the List of measurables
     * walked by buildConstraints.
     */
    public final Object source;
    /**
     * Third untyped slot. The refresh-or-retry branches read it as the RetryCallback handed to the
     * continuation they launch. Id 24 reads it as the androidx.constraintlayout.compose.State that
     * buildConstraints fills.
     */
    public final Object extra;

    /**
     * Always builds an id 6 task. The provider is stored through a cast to kotlin.jvm.internal.Lambda, so a provider
     * of another type fails here rather than later in c().
     */
    public ConstraintTask(androidx.compose.foundation.relocation.BringIntoViewResponderNode node, androidx.compose.ui.node.NodeCoordinator coordinates, kotlin.jvm.functions.Function0 provider) {
        super(0);
        this.$id$ = 6;
        // The node goes into source and the coordinates into context, the reverse of their
        // parameter order. Case 6 of c() reads them back from those same slots, so the two must
        // stay in step.
        this.source = node;
        this.context = coordinates;
        this.extra = (kotlin.jvm.internal.Lambda) provider;
    }

    /**
     * Runs in two phases over the same constraint set. Phase one gives each measurable that
     * carries ConstraintLayoutParentData a CLObject in the root, under its reference id, and hands
     * that reference a ConstrainScope built on the object. Phase two walks every key of the root
     * and turns it into builder calls on the State in extra, so it also sees the objects phase one
     * inserted. The method returns Unit, and any throwable leaves it through rethrow.
     */
    private final Object buildConstraints() {
        try {
            List measurables = (List) this.source;
            // The size is read once, so the list must not change while this loop runs. An empty
            // list skips phase one entirely, but phase two still parses whatever the root already
            // holds.
            int size = measurables.size();
            int index = 0;
            androidx.constraintlayout.compose.ConstraintSetForInlineDsl constraintSet;
            while (true) {
                androidx.constraintlayout.core.parser.CLObject existing = null;
                // The cast comes before the bound check so that constraintSet is also set when the
                // loop exits. This matters for an empty list, where the loop body never runs but
                // the code after the loop still reads constraintSet.
                constraintSet = (androidx.constraintlayout.compose.ConstraintSetForInlineDsl) this.context;
                if (index >= size) {
                    break;
                }
                // Parent data of any other type, or null, leaves layoutReference null. Such a
                // measurable gets no root entry and no scope, but it still adds an entry to B
                // below.
                Object parentData = ((androidx.compose.ui.layout.Measurable) measurables.get(index)).getParentData();
                androidx.constraintlayout.compose.ConstraintLayoutParentData layoutReference;
                if (parentData instanceof androidx.constraintlayout.compose.ConstraintLayoutParentData) {
                    layoutReference = (androidx.constraintlayout.compose.ConstraintLayoutParentData) parentData;
                } else {
                    layoutReference = null;
                }
                if (layoutReference != null) {
                    androidx.constraintlayout.compose.ConstraintLayoutScope json = constraintSet.w;
                    androidx.constraintlayout.compose.ConstrainedLayoutReference reference = layoutReference.w;
                    // The root key is the string form of reference.b. Two references whose b
                    // values print the same therefore find the same entry, and both scopes are
                    // built on that one declaration object.
                    String key = reference.b.toString();
                    androidx.constraintlayout.core.parser.CLContainer root = json.a;
                    androidx.constraintlayout.core.parser.CLElement element = root.z(key);
                    if (element instanceof androidx.constraintlayout.core.parser.CLObject) {
                        existing = (androidx.constraintlayout.core.parser.CLObject) element;
                    }
                    // Create an empty object for the id when none exists yet
                    if (existing == null) {
                        root.F(key, new androidx.constraintlayout.core.parser.CLObject(new char[0]));
                    }
                    // Looked up again after the possible insert, so that declaration is whatever
                    // the root now holds under key. A non-object result throws CLParsingException naming the key
                    // and the found element's type.
                    androidx.constraintlayout.core.parser.CLElement found = root.q(key);
                    if (!(found instanceof androidx.constraintlayout.core.parser.CLObject)) {
                        throw new androidx.constraintlayout.core.parser.CLParsingException(P.o("no object found for key <", key, ">, found [").append(found.i())
                                .append("] : ").append(found).toString(), root);
                    }
                    androidx.constraintlayout.core.parser.CLObject declaration = (androidx.constraintlayout.core.parser.CLObject) found;
                    // layoutReference.x.a receives the scope built on that declaration. Each of
                    // these calls happens in phase one, so phase two reads the root only after
                    // every reference's call has run.
                    androidx.constraintlayout.compose.ConstrainScope scope = new androidx.constraintlayout.compose.ConstrainScope(reference.b, declaration);
                    layoutReference.x.a(scope);
                }
                // Runs whether or not layoutReference is null, so B grows by exactly one entry per
                // measurable, in list order. With three measurables where only the second carries
                // ConstraintLayoutParentData, B gains null, then the reference, then null.
                constraintSet.B.add(layoutReference);
                index++;
            }
            androidx.constraintlayout.compose.ConstraintLayoutScope json = constraintSet.w;
            // A fresh LayoutVariables with three empty maps is built on every call. Below, x
            // receives plain numbers, y the generator objects and z the id lists. Nothing carries
            // over between two runs of buildConstraints.
            androidx.constraintlayout.core.state.ConstraintSetParser.LayoutVariables variables = new androidx.constraintlayout.core.state.ConstraintSetParser.LayoutVariables();
            variables.x = new HashMap<>();
            variables.y = new HashMap<>();
            variables.z = new HashMap<>();
            androidx.constraintlayout.core.parser.CLContainer root = json.a;
            // Keys are handled one at a time, in the order root.E() yields them, and later keys
            // can depend on earlier ones. Generate only finds the id lists that a Variables key
            // stored before it. If Generate is reached first, its lookups find nothing and it does
            // no work.
            for (String name : (ArrayList<String>) root.E()) {
                androidx.constraintlayout.core.parser.CLElement element = root.q(name);
                // Cast on every key. For an id 24 task, extra must be the androidx.constraintlayout.compose.State state that all
                // builders below write into.
                androidx.constraintlayout.compose.State state = (androidx.constraintlayout.compose.State) extra;
                // Three names are reserved: Helpers, Generate and Variables. Any other key is
                // handled by the default branch as a widget or helper id. The label lets the
                // contains error paths in the chain and flow cases leave this whole switch, not
                // just their inner one.
                keySwitch: switch (name) {
                    // Helpers must be an array of arrays, such as ["vGuideline", {"id": "g1"}]. A
                    // non-array value is skipped without error, and so is any inner entry that is
                    // not an array or has fewer than two elements.
                    case "Helpers":
                        if (element instanceof androidx.constraintlayout.core.parser.CLArray) {
                            androidx.constraintlayout.core.parser.CLContainer helpers = (androidx.constraintlayout.core.parser.CLArray) element;
                            for (int i = 0; i < helpers.A.size(); i++) {
                                androidx.constraintlayout.core.parser.CLElement helper = helpers.p(i);
                                if (helper instanceof androidx.constraintlayout.core.parser.CLArray) {
                                    androidx.constraintlayout.core.parser.CLArray helperArray = (androidx.constraintlayout.core.parser.CLArray) helper;
                                    // An entry needs a type and at least one argument. A lone
                                    // ["hChain"] has size 1 and is skipped.
                                    if (helperArray.A.size() > 1) {
                                        String helperType = helperArray.A(0);
                                        switch (helperType) {
                                            case "vGuideline":
                                                {
                                                    // The second element must be an object carrying an
                                                    // id string, or the guideline is skipped silently.
                                                    // The vertical form passes 1 to
                                                    // ConstraintSetParser.n, along with the id and the
                                                    // declaration.
                                                    androidx.constraintlayout.core.parser.CLElement params = helperArray.p(1);
                                                    if (!(params instanceof androidx.constraintlayout.core.parser.CLObject)) {
                                                        break;
                                                    }
                                                    androidx.constraintlayout.core.parser.CLObject helperDeclaration = (androidx.constraintlayout.core.parser.CLObject) params;
                                                    String idString = helperDeclaration.C("id");
                                                    if (idString == null) {
                                                        break;
                                                    }
                                                    androidx.constraintlayout.core.state.ConstraintSetParser.n(1, state, idString, helperDeclaration);
                                                    break;
                                                }
                                            // Chains pass the whole helper array, type name
                                            // included, to ConstraintSetParser.j: 0 for hChain and
                                            // 1 for vChain. The variables object is passed too, so
                                            // a chain sees whatever keys handled before Helpers
                                            // have stored.
                                            case "hChain":
                                                androidx.constraintlayout.core.state.ConstraintSetParser.j(0, state, variables, helperArray);
                                                break;
                                            case "vChain":
                                                androidx.constraintlayout.core.state.ConstraintSetParser.j(1, state, variables, helperArray);
                                                break;
                                            case "hGuideline":
                                                {
                                                    // Same steps as the vertical guideline above, but
                                                    // passes 0 to ConstraintSetParser.n.
                                                    androidx.constraintlayout.core.parser.CLElement params = helperArray.p(1);
                                                    if (!(params instanceof androidx.constraintlayout.core.parser.CLObject)) {
                                                        break;
                                                    }
                                                    androidx.constraintlayout.core.parser.CLObject helperDeclaration = (androidx.constraintlayout.core.parser.CLObject) params;
                                                    String idString = helperDeclaration.C("id");
                                                    if (idString == null) {
                                                        break;
                                                    }
                                                    androidx.constraintlayout.core.state.ConstraintSetParser.n(0, state, idString, helperDeclaration);
                                                    break;
                                                }
                                            // Helper types other than the four listed are ignored
                                            // and raise no error.
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Each Generate entry names a list in variables.z and supplies a template
                    // object. ConstraintSetParser.o is called once per id in that list, with the
                    // same template each time. If Variables produced ["btn1", "btn2"] under that
                    // name, o runs twice: first with btn1, then with btn2.
                    case "Generate":
                        if (element instanceof androidx.constraintlayout.core.parser.CLObject) {
                            androidx.constraintlayout.core.parser.CLContainer generators = (androidx.constraintlayout.core.parser.CLObject) element;
                            for (String generatorName : (ArrayList<String>) generators.E()) {
                                androidx.constraintlayout.core.parser.CLElement template = generators.q(generatorName);
                                HashMap arrayIds = (HashMap) variables.z;
                                ArrayList list;
                                if (arrayIds.containsKey(generatorName)) {
                                    list = (ArrayList) arrayIds.get(generatorName);
                                } else {
                                    list = null;
                                }
                                // list is null when no Variables entry used this name, and also
                                // when a tag entry stored null for an unknown tag. In either case
                                // the entry is skipped, and so is an entry whose template is not
                                // an object.
                                if (list != null && template instanceof androidx.constraintlayout.core.parser.CLObject) {
                                    for (String item : (ArrayList<String>) list) {
                                        androidx.constraintlayout.core.state.ConstraintSetParser.o(state, variables, item, (androidx.constraintlayout.core.parser.CLObject) template);
                                    }
                                }
                            }
                        }
                        break;
                    // Variables accepts three value forms. A number is stored as an int in
                    // variables.x. An object with from and to, or with from and step, registers a
                    // generator. An object with ids or tag stores an id list in variables.z. Any
                    // other value type, or an object with none of these keys, is skipped.
                    case "Variables":
                        if (element instanceof androidx.constraintlayout.core.parser.CLObject) {
                            androidx.constraintlayout.core.parser.CLContainer declarations = (androidx.constraintlayout.core.parser.CLObject) element;
                            for (String variableName : (ArrayList<String>) declarations.E()) {
                                androidx.constraintlayout.core.parser.CLElement value = declarations.q(variableName);
                                if (value instanceof androidx.constraintlayout.core.parser.CLNumber) {
                                    int number = value.h();
                                    ((HashMap) variables.x).put(variableName, number);
                                    continue;
                                }
                                if (value instanceof androidx.constraintlayout.core.parser.CLObject) {
                                    androidx.constraintlayout.core.parser.CLContainer range = (androidx.constraintlayout.core.parser.CLObject) value;
                                    // from and to take priority. An object that has from, to and
                                    // step is handled here, and its step is ignored. Both bounds
                                    // go through variables.E before use.
                                    if (range.D("from") && range.D("to")) {
                                        float from = variables.E(range.q("from"));
                                        float to = variables.E(range.q("to"));
                                        String prefix = range.C("prefix");
                                        String postfix = range.C("postfix");
                                        HashMap generators = (HashMap) variables.y;
                                        if (generators.containsKey(variableName)) {
                                            generators.get(variableName);
                                        }
                                        // The generator gets fixed settings: b false, e 0, a 1 and
                                        // f the upper bound, plus the prefix and postfix. Of
                                        // these, only a, c and d are read again below, when the id
                                        // list is built.
                                        androidx.constraintlayout.core.state.FiniteGenerator generator = new androidx.constraintlayout.core.state.FiniteGenerator();
                                        generator.b = false;
                                        generator.e = 0.0F;
                                        generator.a = 1.0F;
                                        // A missing prefix or postfix becomes an empty string, so
                                        // the concatenation below never inserts the text null.
                                        if (prefix == null) {
                                            prefix = "";
                                        }
                                        generator.c = prefix;
                                        if (postfix == null) {
                                            postfix = "";
                                        }
                                        generator.d = postfix;
                                        generator.f = to;
                                        generators.put(variableName, generator);
                                        HashMap arrayIds = (HashMap) variables.z;
                                        ArrayList list = new ArrayList<>();
                                        // Both bounds are truncated to int, so 1.9 counts as 1.
                                        // The loop runs end minus start plus one times and adds
                                        // generator.a, fixed at 1, on each pass. From 1 to 3 with
                                        // prefix "btn" and no postfix gives btn1, btn2, btn3. When
                                        // from exceeds to, the list stays empty but is still
                                        // stored.
                                        int start = (int) from;
                                        int end = (int) to;
                                        int current = start;
                                        for (; start <= end; start++) {
                                            list.add(generator.c + current + generator.d);
                                            current += (int) generator.a;
                                        }
                                        arrayIds.put(variableName, list);
                                        continue;
                                    }
                                    // A from/step object only registers a Generator, with a set to
                                    // step and b set to from. Unlike from/to, it stores no id list
                                    // in variables.z, so Generate finds nothing under this name.
                                    if (range.D("from") && range.D("step")) {
                                        float from = variables.E(range.q("from"));
                                        float step = variables.E(range.q("step"));
                                        HashMap generators = (HashMap) variables.y;
                                        if (generators.containsKey(variableName)) {
                                            generators.get(variableName);
                                        }
                                        androidx.constraintlayout.core.state.Generator generator = new androidx.constraintlayout.core.state.Generator();
                                        generator.a = step;
                                        generator.b = from;
                                        generators.put(variableName, generator);
                                        continue;
                                    }
                                    // ids must be an array, or CLParsingException is thrown naming the found
                                    // type. Each element is read as a string in array order.
                                    if (range.D("ids")) {
                                        androidx.constraintlayout.core.parser.CLElement ids = range.q("ids");
                                        if (!(ids instanceof androidx.constraintlayout.core.parser.CLArray)) {
                                            throw new androidx.constraintlayout.core.parser.CLParsingException("no array found for key <ids>, found [" + ids.i() + "] : "
                                                    + ids, range);
                                        }
                                        androidx.constraintlayout.core.parser.CLContainer idArray = (androidx.constraintlayout.core.parser.CLArray) ids;
                                        ArrayList list = new ArrayList<>();
                                        for (int i = 0; i < idArray.A.size(); i++) {
                                            list.add(idArray.A(i));
                                        }
                                        ((HashMap) variables.z).put(variableName, list);
                                        continue;
                                    }
                                    // Reads state.e at the moment this key is reached. If the tag
                                    // is absent from state.e at that point, null is stored under
                                    // the variable name, and Generate later skips that name.
                                    if (range.D("tag")) {
                                        String tag = range.B("tag");
                                        HashMap tags = state.e;
                                        ArrayList list = tags.containsKey(tag) ? (ArrayList) tags.get(tag) : null;
                                        ((HashMap) variables.z).put(variableName, list);
                                    }
                                }
                            }
                        }
                        break;
                    // Any other key names a widget or helper. An object value is checked for a
                    // type key. A number value becomes an int variable, just as under Variables.
                    // All other value types are ignored.
                    default:
                        if (element instanceof androidx.constraintlayout.core.parser.CLObject) {
                            androidx.constraintlayout.core.parser.CLObject declaration = (androidx.constraintlayout.core.parser.CLObject) element;
                            // Scans the declaration's keys for an exact "type" match and reads the
                            // type string only when one is found. A declaration without that key
                            // leaves type null.
                            Iterator iterator = declaration.E().iterator();
                            String type;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    type = null;
                                    break;
                                }
                                if (((String) iterator.next()).equals("type")) {
                                    type = declaration.B("type");
                                    break;
                                }
                            }
                            // A typed declaration is handled only by its type's builder, and the
                            // break after this switch skips ConstraintSetParser.o below. An
                            // unrecognized type string reaches the default case and does nothing
                            // at all.
                            if (type != null) {
                                switch (type) {
                                    // A guideline declared by type uses the key itself as its id.
                                    // It passes the same 1 (vertical) and 0 (horizontal) arguments
                                    // as the Helpers form.
                                    case "vGuideline":
                                        androidx.constraintlayout.core.state.ConstraintSetParser.n(1, state, name, declaration);
                                        break;
                                    case "column":
                                    case "row":
                                    case "grid":
                                        {
                                            // An existing builder is reused only when it is
                                            // already a androidx.constraintlayout.core.state.helpers.GridReference. Otherwise a new one replaces
                                            // whatever was attached to this name, so redeclaring a
                                            // name with another helper type swaps its builder.
                                            androidx.constraintlayout.core.state.ConstraintReference reference = state.b(name);
                                            Object facade = reference.c;
                                            if (facade == null || !(facade instanceof androidx.constraintlayout.core.state.helpers.GridReference)) {
                                                // The first letter of the type picks the value given
                                                // to GridReference: "row" gives 10, "column" gives
                                                // 11, and "grid" gives 9. The new helper is stored
                                                // in reference.c, and reference.b is called with
                                                // helper.c(). A later grid declaration that reaches
                                                // this same reference reuses the builder.
                                                int gridType = type.charAt(0) == 'r' ? 10 : type.charAt(0) == 'c' ? 11 : 9;
                                                androidx.constraintlayout.core.state.HelperReference helper = new androidx.constraintlayout.core.state.helpers.GridReference(state, gridType);
                                                reference.c = helper;
                                                reference.b(helper.c());
                                            }
                                            androidx.constraintlayout.core.state.helpers.GridReference gridBuilder = (androidx.constraintlayout.core.state.helpers.GridReference) reference.c;
                                            // Attributes are applied in the declaration's key
                                            // order. The type key itself falls to the default
                                            // case, as does any key not listed here.
                                            for (String attr : (ArrayList<String>) declaration.E()) {
                                                switch (attr) {
                                                    case "orientation":
                                                        // orientation is stored as the int from h() on o0,
                                                        // with no check on its range.
                                                        gridBuilder.o0 = declaration.q(attr).h();
                                                        continue;
                                                    case "padding":
                                                        {
                                                            // Padding values are read but not applied to the grid
                                                            androidx.constraintlayout.core.parser.CLElement paddingValue = declaration.q(attr);
                                                            androidx.constraintlayout.core.parser.CLContainer paddingArray;
                                                            if (paddingValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (paddingArray = (androidx.constraintlayout.core.parser.CLArray) paddingValue).A.size() > 1) {
                                                                paddingArray.w(0);
                                                                paddingArray.w(1);
                                                                if (paddingArray.A.size() > 2) {
                                                                    paddingArray.w(2);
                                                                    try {
                                                                        ((androidx.constraintlayout.core.parser.CLArray) paddingValue).w(3);
                                                                    } catch (ArrayIndexOutOfBoundsException ignored) {}
                                                                }
                                                            } else {
                                                                paddingValue.h();
                                                            }
                                                            continue;
                                                        }
                                                    case "contains":
                                                        {
                                                            // Each element of contains is read as a string id,
                                                            // resolved with state.b and added through
                                                            // gridBuilder.r, in array order. When declaration.s
                                                            // returns null, nothing is added.
                                                            androidx.constraintlayout.core.parser.CLContainer containsList = declaration.s(attr);
                                                            if (containsList != null) {
                                                                for (int i = 0; i < containsList.A.size(); i++) {
                                                                    gridBuilder.r(state.b(containsList.p(i).d()));
                                                                }
                                                            }
                                                            continue;
                                                        }
                                                    case "hGap":
                                                        {
                                                            // Both gap values pass through state.a.l before
                                                            // being stored, as margins do in the chain and
                                                            // barrier cases. The flow case below stores its gaps
                                                            // straight from h() without that step.
                                                            float hGap = declaration.q(attr).g();
                                                            gridBuilder.r0 = state.a.l(hGap);
                                                            continue;
                                                        }
                                                    case "rows":
                                                        {
                                                            // A positive row count is stored in p0 unless
                                                            // gridBuilder.l0 equals 11. A count of zero or less
                                                            // is ignored. The columns case below mirrors this,
                                                            // with 10 as the excluded value.
                                                            int rows = declaration.q(attr).h();
                                                            if (rows > 0 && gridBuilder.l0 != 11) {
                                                                gridBuilder.p0 = rows;
                                                            }
                                                            continue;
                                                        }
                                                    case "vGap":
                                                        {
                                                            float vGap = declaration.q(attr).g();
                                                            gridBuilder.s0 = state.a.l(vGap);
                                                            continue;
                                                        }
                                                    case "flags":
                                                        {
                                                            // flags may be a non-empty string, passed to
                                                            // gridBuilder.u as it is. Otherwise it may be an
                                                            // array whose elements are combined through P.j,
                                                            // with "|" added between elements but not after the
                                                            // last. A missing or empty string falls through to
                                                            // the array reading.
                                                            String flags = declaration.q(attr).d();
                                                            if (flags != null && flags.length() > 0) {
                                                                gridBuilder.u(flags);
                                                                continue;
                                                            }
                                                            androidx.constraintlayout.core.parser.CLContainer flagsList = declaration.s(attr);
                                                            if (flagsList != null) {
                                                                String joined = "";
                                                                for (int i = 0; i < flagsList.A.size(); i++) {
                                                                    joined = P.j(joined, flagsList.p(i).d());
                                                                    if (i != flagsList.A.size() - 1) {
                                                                        joined = P.j(joined, "|");
                                                                    }
                                                                }
                                                                gridBuilder.u(joined);
                                                            }
                                                            continue;
                                                        }
                                                    case "skips":
                                                        {
                                                            // skips and spans are kept only when the string
                                                            // contains a colon. rowWeights and columnWeights are
                                                            // kept only when it contains a comma. Any other
                                                            // string leaves the previous value in place, so a
                                                            // single weight such as "1" has no effect.
                                                            String skips = declaration.q(attr).d();
                                                            if (skips != null && skips.contains(":")) {
                                                                gridBuilder.w0 = skips;
                                                            }
                                                            continue;
                                                        }
                                                    case "spans":
                                                        {
                                                            String spans = declaration.q(attr).d();
                                                            if (spans != null && spans.contains(":")) {
                                                                gridBuilder.v0 = spans;
                                                            }
                                                            continue;
                                                        }
                                                    case "rowWeights":
                                                        {
                                                            String rowWeights = declaration.q(attr).d();
                                                            if (rowWeights != null && rowWeights.contains(",")) {
                                                                gridBuilder.t0 = rowWeights;
                                                            }
                                                            continue;
                                                        }
                                                    case "columns":
                                                        {
                                                            int columns = declaration.q(attr).h();
                                                            if (columns > 0 && gridBuilder.l0 != 10) {
                                                                gridBuilder.q0 = columns;
                                                            }
                                                            continue;
                                                        }
                                                    case "columnWeights":
                                                        {
                                                            String colWeights = declaration.q(attr).d();
                                                            if (colWeights != null && colWeights.contains(",")) {
                                                                gridBuilder.u0 = colWeights;
                                                            }
                                                            continue;
                                                        }
                                                    default:
                                                        // Any attribute not listed here, the type key
                                                        // included, goes to ConstraintSetParser.a along with
                                                        // the variables and the reference state.b returns
                                                        // for this name.
                                                        androidx.constraintlayout.core.state.ConstraintSetParser.a(variables, state, declaration, state.b(name), attr);
                                                        continue;
                                                }
                                            }
                                            break;
                                        }
                                    case "hChain":
                                    case "vChain":
                                        {
                                            // state.e(1) and state.e(2) are cast to the horizontal
                                            // and vertical chain reference types. The first letter
                                            // of the type alone decides which one is used.
                                            androidx.constraintlayout.core.state.helpers.ChainReference wrapBuilder;
                                            if (type.charAt(0) == 'h') {
                                                wrapBuilder = (androidx.constraintlayout.core.state.helpers.HorizontalChainReference) state.e(1);
                                            } else {
                                                wrapBuilder = (androidx.constraintlayout.core.state.helpers.VerticalChainReference) state.e(2);
                                            }
                                            // The builder's a is set to the declaration's key each
                                            // time, before any of its attributes are read.
                                            wrapBuilder.a = name;
                                            for (String attr : (ArrayList<String>) declaration.E()) {
                                                switch (attr) {
                                                    // The six side keys go to ConstraintSetParser.k,
                                                    // along with variables and the chain builder. Any
                                                    // other unlisted key, type included, is ignored
                                                    // here, unlike in the grid and flow cases.
                                                    case "bottom":
                                                    case "end":
                                                    case "top":
                                                    case "left":
                                                    case "right":
                                                    case "start":
                                                        androidx.constraintlayout.core.state.ConstraintSetParser.k(variables, state, declaration, wrapBuilder, attr);
                                                        break;
                                                    case "contains":
                                                        {
                                                            // contains must be a non-empty array. Each element
                                                            // is either a plain id or an array whose first entry
                                                            // is the id and whose remaining numbers give a bias
                                                            // and margins. Both forms add the id through r.
                                                            androidx.constraintlayout.core.parser.CLElement list = declaration.q(attr);
                                                            if (list instanceof androidx.constraintlayout.core.parser.CLArray) {
                                                                androidx.constraintlayout.core.parser.CLContainer containsArray = (androidx.constraintlayout.core.parser.CLArray) list;
                                                                if (containsArray.A.size() >= 1) {
                                                                    for (int i = 0; i < containsArray.A.size(); i++) {
                                                                        androidx.constraintlayout.core.parser.CLElement wrapperDeclaration = containsArray.p(i);
                                                                        if (wrapperDeclaration instanceof androidx.constraintlayout.core.parser.CLArray) {
                                                                            androidx.constraintlayout.core.parser.CLContainer moduleDeclaration = (androidx.constraintlayout.core.parser.CLArray) wrapperDeclaration;
                                                                            if (moduleDeclaration.A.size() > 0) {
                                                                                String moduleName = moduleDeclaration.p(0).d();
                                                                                int declarationSize = moduleDeclaration.A.size();
                                                                                float headMargin;
                                                                                float tailMargin;
                                                                                float headGoneMargin;
                                                                                float tailGoneMargin;
                                                                                float horizontalBias;
                                                                                // The module array's length decides what is read.
                                                                                // Length 2 reads only the bias. Length 3 reads the
                                                                                // bias and one margin used for both ends. Length 4
                                                                                // reads the bias and separate head and tail margins,
                                                                                // and length 6 adds the two gone margins. Any other
                                                                                // length, such as 5, reads nothing but the id. For
                                                                                // ["a", 0.3, 8], bias 0.3 goes to o0 and
                                                                                // state.a.l(8) goes to both p0 and q0.
                                                                                if (declarationSize != 2) {
                                                                                    if (declarationSize != 3) {
                                                                                        if (declarationSize != 4) {
                                                                                            if (declarationSize != 6) {
                                                                                                headMargin = Float.NaN;
                                                                                                tailMargin = Float.NaN;
                                                                                                headGoneMargin = Float.NaN;
                                                                                                tailGoneMargin = Float.NaN;
                                                                                                horizontalBias = Float.NaN;
                                                                                            } else {
                                                                                                horizontalBias = moduleDeclaration.t(1);
                                                                                                float head = moduleDeclaration.t(2);
                                                                                                headMargin = state.a.l(head);
                                                                                                float tail = moduleDeclaration.t(3);
                                                                                                tailMargin = state.a.l(tail);
                                                                                                float headGone = moduleDeclaration.t(4);
                                                                                                headGoneMargin = state.a.l(headGone);
                                                                                                float tailGone = moduleDeclaration.t(5);
                                                                                                tailGoneMargin = state.a.l(tailGone);
                                                                                            }
                                                                                        } else {
                                                                                            horizontalBias = moduleDeclaration.t(1);
                                                                                            float head = moduleDeclaration.t(2);
                                                                                            headMargin = state.a.l(head);
                                                                                            float tail = moduleDeclaration.t(3);
                                                                                            tailMargin = state.a.l(tail);
                                                                                            headGoneMargin = Float.NaN;
                                                                                            tailGoneMargin = Float.NaN;
                                                                                        }
                                                                                    } else {
                                                                                        horizontalBias = moduleDeclaration.t(1);
                                                                                        float margin = moduleDeclaration.t(2);
                                                                                        tailMargin = state.a.l(margin);
                                                                                        headMargin = tailMargin;
                                                                                        headGoneMargin = Float.NaN;
                                                                                        tailGoneMargin = Float.NaN;
                                                                                    }
                                                                                } else {
                                                                                    horizontalBias = moduleDeclaration.t(1);
                                                                                    headMargin = Float.NaN;
                                                                                    tailMargin = Float.NaN;
                                                                                    headGoneMargin = Float.NaN;
                                                                                    tailGoneMargin = Float.NaN;
                                                                                }
                                                                                // NaN marks a value that was not given, and such
                                                                                // values are skipped. An id listed twice therefore
                                                                                // keeps any earlier map entries that its second
                                                                                // listing does not set.
                                                                                wrapBuilder.r(moduleName);
                                                                                String orientationType = moduleName.toString();
                                                                                if (!Float.isNaN(horizontalBias)) {
                                                                                    wrapBuilder.o0.put(orientationType, horizontalBias);
                                                                                }
                                                                                if (!Float.isNaN(headMargin)) {
                                                                                    wrapBuilder.p0.put(orientationType, headMargin);
                                                                                }
                                                                                if (!Float.isNaN(tailMargin)) {
                                                                                    wrapBuilder.q0.put(orientationType, tailMargin);
                                                                                }
                                                                                if (!Float.isNaN(headGoneMargin)) {
                                                                                    // r0 and s0 are created on first use, while o0, p0
                                                                                    // and q0 are written as they already stand on the
                                                                                    // builder.
                                                                                    if (wrapBuilder.r0 == null) {
                                                                                        wrapBuilder.r0 = new HashMap<>();
                                                                                    }
                                                                                    wrapBuilder.r0.put(orientationType, headGoneMargin);
                                                                                }
                                                                                if (!Float.isNaN(tailGoneMargin)) {
                                                                                    if (wrapBuilder.s0 == null) {
                                                                                        wrapBuilder.s0 = new HashMap<>();
                                                                                    }
                                                                                    wrapBuilder.s0.put(orientationType, tailGoneMargin);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            wrapBuilder.r(wrapperDeclaration.d());
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                            }
                                                            // Reached when contains is not an array or is empty.
                                                            // The message goes to System.err, and break
                                                            // keySwitch ends all handling of this declaration,
                                                            // so attributes that come after contains in key
                                                            // order are not applied.
                                                            System.err.println(P.n(name, " contains should be an array \"")
                                                                    .append(list.d()).append("\"").toString());
                                                            break keySwitch;
                                                        }
                                                    case "style":
                                                        {
                                                            androidx.constraintlayout.core.parser.CLElement value = declaration.q(attr);
                                                            androidx.constraintlayout.core.parser.CLContainer array;
                                                            String styleType;
                                                            // style may be a string such as "packed", or an
                                                            // array whose first entry is the style and whose
                                                            // second is a number stored in n0, as in ["packed",
                                                            // 0.3]. A one-element array falls to the string
                                                            // reading of the whole value.
                                                            if (value instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (array = (androidx.constraintlayout.core.parser.CLArray) value).A.size() > 1) {
                                                                styleType = array.A(0);
                                                                wrapBuilder.n0 = array.t(1);
                                                            } else {
                                                                styleType = value.d();
                                                            }
                                                            // "packed" gives PACKED and "spread_inside" gives
                                                            // SPREAD_INSIDE. Any other string, including a
                                                            // misspelled one, gives SPREAD.
                                                            if (!styleType.equals("packed")) {
                                                                if (!styleType.equals("spread_inside")) {
                                                                    wrapBuilder.t0 = androidx.constraintlayout.core.state.State.Chain.SPREAD;
                                                                    break;
                                                                }
                                                                wrapBuilder.t0 = androidx.constraintlayout.core.state.State.Chain.SPREAD_INSIDE;
                                                                break;
                                                            }
                                                            wrapBuilder.t0 = androidx.constraintlayout.core.state.State.Chain.PACKED;
                                                            break;
                                                        }
                                                    default:
                                                        break;
                                                }
                                            }
                                            break;
                                        }
                                    case "barrier":
                                        {
                                            // The boolean state.b is read once, before the
                                            // attribute loop, and decides how start and end are
                                            // mapped below.
                                            boolean ltr = state.b;
                                            androidx.constraintlayout.core.state.ConstraintReference constraintWidget = state.b(name);
                                            Object facade = constraintWidget.c;
                                            if (facade == null || !(facade instanceof androidx.constraintlayout.core.state.helpers.BarrierReference)) {
                                                // A new barrier starts with direction 4 until a
                                                // "direction" key sets another value. An existing
                                                // androidx.constraintlayout.core.state.helpers.BarrierReference builder keeps its current direction.
                                                androidx.constraintlayout.core.state.helpers.BarrierReference barrier = new androidx.constraintlayout.core.state.helpers.BarrierReference(state, 5);
                                                barrier.n0 = 4;
                                                constraintWidget.c = barrier;
                                                constraintWidget.b(barrier.c());
                                            }
                                            androidx.constraintlayout.core.state.helpers.BarrierReference barrierBuilder = (androidx.constraintlayout.core.state.helpers.BarrierReference) constraintWidget.c;
                                            for (String attr : (ArrayList<String>) declaration.E()) {
                                                switch (attr) {
                                                    case "margin":
                                                        {
                                                            // The margin applies only when declaration.z returns
                                                            // a CLNumber. A string or a missing value leaves the
                                                            // barrier's margin untouched. A number goes through
                                                            // state.a.l before it is passed to barrierBuilder.m.
                                                            androidx.constraintlayout.core.parser.CLElement marginValue = declaration.z(attr);
                                                            float margin;
                                                            if (marginValue instanceof androidx.constraintlayout.core.parser.CLNumber) {
                                                                margin = marginValue.g();
                                                            } else {
                                                                margin = Float.NaN;
                                                            }
                                                            if (!Float.isNaN(margin)) {
                                                                barrierBuilder.m(state.a.l(margin));
                                                            }
                                                            continue;
                                                        }
                                                    case "direction":
                                                        {
                                                            // Direction strings map to fixed values: top gives
                                                            // 5, bottom 6, left 1 and right 2. start gives 1
                                                            // when ltr is true and 2 when it is false, and end
                                                            // does the reverse. An unknown string keeps whatever
                                                            // direction the builder already holds.
                                                            String dirString = declaration.B(attr);
                                                            switch (dirString) {
                                                                case "bottom":
                                                                    barrierBuilder.n0 = 6;
                                                                    continue;
                                                                case "end":
                                                                    if (ltr) {
                                                                        barrierBuilder.n0 = 2;
                                                                        continue;
                                                                    }
                                                                    barrierBuilder.n0 = 1;
                                                                    continue;
                                                                case "top":
                                                                    barrierBuilder.n0 = 5;
                                                                    continue;
                                                                case "left":
                                                                    barrierBuilder.n0 = 1;
                                                                    continue;
                                                                case "right":
                                                                    barrierBuilder.n0 = 2;
                                                                    continue;
                                                                case "start":
                                                                    if (ltr) {
                                                                        barrierBuilder.n0 = 1;
                                                                        continue;
                                                                    }
                                                                    barrierBuilder.n0 = 2;
                                                                    continue;
                                                                default:
                                                                    continue;
                                                            }
                                                        }
                                                    case "contains":
                                                        {
                                                            // Each contained id is resolved through state.b and
                                                            // added with barrierBuilder.r, in array order. A
                                                            // missing or non-container value adds nothing.
                                                            androidx.constraintlayout.core.parser.CLContainer containsArray = declaration.s(attr);
                                                            if (containsArray != null) {
                                                                for (int i = 0; i < containsArray.A.size(); i++) {
                                                                    barrierBuilder.r(state.b(containsArray.p(i).d()));
                                                                }
                                                            }
                                                            continue;
                                                        }
                                                    // Other keys, type included, are ignored, so a
                                                    // barrier receives no general attributes through
                                                    // ConstraintSetParser.a.
                                                    default:
                                                        continue;
                                                }
                                            }
                                            break;
                                        }
                                    case "hFlow":
                                    case "vFlow":
                                        {
                                            // vFlow builds with 8 and hFlow with 7. An existing
                                            // androidx.constraintlayout.core.state.helpers.FlowReference builder is reused without checking which of
                                            // the two it was built as.
                                            int vertical = type.charAt(0) == 'v' ? 1 : 0;
                                            androidx.constraintlayout.core.state.ConstraintReference constraintWidget = state.b(name);
                                            Object facade = constraintWidget.c;
                                            if (facade == null || !(facade instanceof androidx.constraintlayout.core.state.helpers.FlowReference)) {
                                                androidx.constraintlayout.core.state.HelperReference builder;
                                                if (vertical != 0) {
                                                    builder = new androidx.constraintlayout.core.state.helpers.FlowReference(state, 8);
                                                } else {
                                                    builder = new androidx.constraintlayout.core.state.helpers.FlowReference(state, 7);
                                                }
                                                constraintWidget.c = builder;
                                                constraintWidget.b(builder.c());
                                            }
                                            androidx.constraintlayout.core.state.helpers.FlowReference flowBuilder = (androidx.constraintlayout.core.state.helpers.FlowReference) constraintWidget.c;
                                            // Flow attributes are applied in key order, and
                                            // unlisted keys go to ConstraintSetParser.a, as in the
                                            // grid case. The type key reaches its own case below,
                                            // because it was found earlier in this same key list.
                                            for (String attr : (ArrayList<String>) declaration.E()) {
                                                switch (attr) {
                                                    case "hAlign":
                                                        {
                                                            // For hAlign, end gives z0 the value 1 and start
                                                            // gives 0. Any other string, center for example,
                                                            // gives 2.
                                                            String alignString = declaration.q(attr).d();
                                                            if (!alignString.equals("end")) {
                                                                if (!alignString.equals("start")) {
                                                                    flowBuilder.z0 = 2;
                                                                    break;
                                                                }
                                                                flowBuilder.z0 = 0;
                                                                break;
                                                            }
                                                            flowBuilder.z0 = 1;
                                                            break;
                                                        }
                                                    case "hStyle":
                                                        {
                                                            androidx.constraintlayout.core.parser.CLElement styleValue = declaration.q(attr);
                                                            androidx.constraintlayout.core.parser.CLContainer styleArray;
                                                            String firstStyleMode;
                                                            String styleMode;
                                                            String lastStyleMode;
                                                            // An array of two or three strings supplies the
                                                            // first, middle and optional last style, as in
                                                            // ["packed", "spread"]. A plain string sets only the
                                                            // middle style. An empty string means the style was
                                                            // not given, so that field keeps its previous value.
                                                            if (styleValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (styleArray = (androidx.constraintlayout.core.parser.CLArray) styleValue).A.size() > 1) {
                                                                firstStyleMode = styleArray.A(0);
                                                                styleMode = styleArray.A(1);
                                                                if (styleArray.A.size() > 2) {
                                                                    lastStyleMode = styleArray.A(2);
                                                                } else {
                                                                    lastStyleMode = "";
                                                                }
                                                            } else {
                                                                styleMode = styleValue.d();
                                                                firstStyleMode = "";
                                                                lastStyleMode = "";
                                                            }
                                                            if (!styleMode.equals("")) {
                                                                flowBuilder.v0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(styleMode);
                                                            }
                                                            if (!firstStyleMode.equals("")) {
                                                                flowBuilder.w0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(firstStyleMode);
                                                            }
                                                            if (!lastStyleMode.equals("")) {
                                                                flowBuilder.x0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(lastStyleMode);
                                                            }
                                                            break;
                                                        }
                                                    case "hFlowBias":
                                                        {
                                                            androidx.constraintlayout.core.parser.CLElement biasValue = declaration.q(attr);
                                                            // Both fills start at 0.5 and are written only when
                                                            // they differ from it, so an explicit 0.5 has the
                                                            // same effect as leaving the fill out. [0.2, 0.7]
                                                            // sets h to 0.7 and K0 to 0.2. [0.2, 0.7, 0.9] also
                                                            // sets L0 to 0.9. A plain 0.6 sets only h.
                                                            Float fill1 = 0.5F;
                                                            Float fill2 = 0.5F;
                                                            androidx.constraintlayout.core.parser.CLContainer biasArray;
                                                            Float bias;
                                                            if (biasValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (biasArray = (androidx.constraintlayout.core.parser.CLArray) biasValue).A.size() > 1) {
                                                                fill1 = biasArray.t(0);
                                                                bias = biasArray.t(1);
                                                                if (biasArray.A.size() > 2) {
                                                                    fill2 = biasArray.t(2);
                                                                }
                                                            } else {
                                                                bias = biasValue.g();
                                                            }
                                                            try {
                                                                flowBuilder.h = bias;
                                                                if (fill1.floatValue() != 0.5F) {
                                                                    flowBuilder.K0 = fill1;
                                                                }
                                                                if (fill2.floatValue() != 0.5F) {
                                                                    flowBuilder.L0 = fill2;
                                                                }
                                                                break;
                                                            } catch (NumberFormatException e) {
                                                                break;
                                                            }
                                                        }
                                                    case "vAlign":
                                                        {
                                                            // For vAlign, baseline gives y0 the value 3, bottom
                                                            // gives 1 and top gives 0. Any other string gives 2.
                                                            String alignString = declaration.q(attr).d();
                                                            switch (alignString) {
                                                                case "baseline":
                                                                    flowBuilder.y0 = 3;
                                                                    continue;
                                                                case "bottom":
                                                                    flowBuilder.y0 = 1;
                                                                    continue;
                                                                case "top":
                                                                    flowBuilder.y0 = 0;
                                                                    continue;
                                                                default:
                                                                    flowBuilder.y0 = 2;
                                                                    continue;
                                                            }
                                                        }
                                                    case "vStyle":
                                                        {
                                                            // Same parsing as hStyle, but the results go to s0,
                                                            // t0 and u0 instead of v0, w0 and x0.
                                                            androidx.constraintlayout.core.parser.CLElement styleValue = declaration.q(attr);
                                                            androidx.constraintlayout.core.parser.CLContainer styleArray;
                                                            String firstStyleMode;
                                                            String styleMode;
                                                            String lastStyleMode;
                                                            if (styleValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (styleArray = (androidx.constraintlayout.core.parser.CLArray) styleValue).A.size() > 1) {
                                                                firstStyleMode = styleArray.A(0);
                                                                styleMode = styleArray.A(1);
                                                                if (styleArray.A.size() > 2) {
                                                                    lastStyleMode = styleArray.A(2);
                                                                } else {
                                                                    lastStyleMode = "";
                                                                }
                                                            } else {
                                                                styleMode = styleValue.d();
                                                                firstStyleMode = "";
                                                                lastStyleMode = "";
                                                            }
                                                            if (!styleMode.equals("")) {
                                                                flowBuilder.s0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(styleMode);
                                                            }
                                                            if (!firstStyleMode.equals("")) {
                                                                flowBuilder.t0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(firstStyleMode);
                                                            }
                                                            if (!lastStyleMode.equals("")) {
                                                                flowBuilder.u0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(lastStyleMode);
                                                            }
                                                            break;
                                                        }
                                                    case "padding":
                                                        {
                                                            androidx.constraintlayout.core.parser.CLElement paddingValue = declaration.q(attr);
                                                            androidx.constraintlayout.core.parser.CLContainer paddingArray;
                                                            int left;
                                                            int top;
                                                            int right;
                                                            int bottom;
                                                            // Padding is either one number for all four sides or
                                                            // an array. [4, 8] gives left and right 4, top and
                                                            // bottom 8. [1, 2, 3] gives right 3, and bottom
                                                            // stays 0 when w(3) throws
                                                            // ArrayIndexOutOfBoundsException. [1, 2, 3, 4] sets
                                                            // each side separately. A one-element array is read
                                                            // with h() on the whole value.
                                                            if (paddingValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (paddingArray = (androidx.constraintlayout.core.parser.CLArray) paddingValue).A.size() > 1) {
                                                                left = paddingArray.w(0);
                                                                top = paddingArray.w(1);
                                                                if (paddingArray.A.size() > 2) {
                                                                    right = paddingArray.w(2);
                                                                    bottom = 0;
                                                                    try {
                                                                        bottom = ((androidx.constraintlayout.core.parser.CLArray) paddingValue).w(3);
                                                                    } catch (ArrayIndexOutOfBoundsException ignored) {}
                                                                } else {
                                                                    bottom = top;
                                                                    right = left;
                                                                }
                                                            } else {
                                                                bottom = paddingValue.h();
                                                                right = bottom;
                                                                top = right;
                                                                left = top;
                                                            }
                                                            // The sides are stored out of alphabetical order:
                                                            // left goes to C0, top to E0, right to D0 and bottom
                                                            // to F0.
                                                            flowBuilder.C0 = left;
                                                            flowBuilder.E0 = top;
                                                            flowBuilder.D0 = right;
                                                            flowBuilder.F0 = bottom;
                                                            break;
                                                        }
                                                    // Same reading as hFlowBias, but it writes i, I0 and
                                                    // J0 instead of h, K0 and L0.
                                                    case "vFlowBias":
                                                        {
                                                            androidx.constraintlayout.core.parser.CLElement biasValue = declaration.q(attr);
                                                            Float fill1 = 0.5F;
                                                            Float fill2 = 0.5F;
                                                            androidx.constraintlayout.core.parser.CLContainer biasArray;
                                                            Float bias;
                                                            if (biasValue instanceof androidx.constraintlayout.core.parser.CLArray
                                                                    && (biasArray = (androidx.constraintlayout.core.parser.CLArray) biasValue).A.size() > 1) {
                                                                fill1 = biasArray.t(0);
                                                                bias = biasArray.t(1);
                                                                if (biasArray.A.size() > 2) {
                                                                    fill2 = biasArray.t(2);
                                                                }
                                                            } else {
                                                                bias = biasValue.g();
                                                            }
                                                            try {
                                                                flowBuilder.i = bias;
                                                                if (fill1.floatValue() != 0.5F) {
                                                                    flowBuilder.I0 = fill1;
                                                                }
                                                                if (fill2.floatValue() != 0.5F) {
                                                                    flowBuilder.J0 = fill2;
                                                                }
                                                                break;
                                                            } catch (NumberFormatException e) {
                                                                break;
                                                            }
                                                        }
                                                    case "contains":
                                                        {
                                                            // Flow contains follows the chain form but reads
                                                            // module arrays of length 2, 3 or 4 only. A
                                                            // six-element array, which chains accept, adds just
                                                            // the id here. Unlike the chain case, o0, p0 and q0
                                                            // are created when they are still null.
                                                            androidx.constraintlayout.core.parser.CLElement list = declaration.q(attr);
                                                            if (list instanceof androidx.constraintlayout.core.parser.CLArray) {
                                                                androidx.constraintlayout.core.parser.CLContainer containsArray = (androidx.constraintlayout.core.parser.CLArray) list;
                                                                if (containsArray.A.size() >= 1) {
                                                                    for (int i = 0; i < containsArray.A.size(); i++) {
                                                                        androidx.constraintlayout.core.parser.CLElement wrapperDeclaration = containsArray.p(i);
                                                                        if (wrapperDeclaration instanceof androidx.constraintlayout.core.parser.CLArray) {
                                                                            androidx.constraintlayout.core.parser.CLContainer moduleDeclaration = (androidx.constraintlayout.core.parser.CLArray) wrapperDeclaration;
                                                                            if (moduleDeclaration.A.size() > 0) {
                                                                                String moduleName = moduleDeclaration.p(0).d();
                                                                                int declarationSize = moduleDeclaration.A.size();
                                                                                float headMargin;
                                                                                float tailMargin;
                                                                                float horizontalBias;
                                                                                if (declarationSize != 2) {
                                                                                    if (declarationSize != 3) {
                                                                                        if (declarationSize != 4) {
                                                                                            headMargin = Float.NaN;
                                                                                            tailMargin = Float.NaN;
                                                                                            horizontalBias = Float.NaN;
                                                                                        } else {
                                                                                            horizontalBias = moduleDeclaration.t(1);
                                                                                            float head = moduleDeclaration.t(2);
                                                                                            headMargin = state.a.l(head);
                                                                                            float tail = moduleDeclaration.t(3);
                                                                                            tailMargin = state.a.l(tail);
                                                                                        }
                                                                                    } else {
                                                                                        horizontalBias = moduleDeclaration.t(1);
                                                                                        float margin = moduleDeclaration.t(2);
                                                                                        headMargin = state.a.l(margin);
                                                                                        tailMargin = headMargin;
                                                                                    }
                                                                                } else {
                                                                                    horizontalBias = moduleDeclaration.t(1);
                                                                                    headMargin = Float.NaN;
                                                                                    tailMargin = Float.NaN;
                                                                                }
                                                                                flowBuilder.r(moduleName);
                                                                                if (!Float.isNaN(horizontalBias)) {
                                                                                    if (flowBuilder.o0 == null) {
                                                                                        flowBuilder.o0 = new HashMap<>();
                                                                                    }
                                                                                    flowBuilder.o0.put(moduleName, horizontalBias);
                                                                                }
                                                                                if (!Float.isNaN(headMargin)) {
                                                                                    if (flowBuilder.p0 == null) {
                                                                                        flowBuilder.p0 = new HashMap<>();
                                                                                    }
                                                                                    flowBuilder.p0.put(moduleName, headMargin);
                                                                                }
                                                                                if (!Float.isNaN(tailMargin)) {
                                                                                    if (flowBuilder.q0 == null) {
                                                                                        flowBuilder.q0 = new HashMap<>();
                                                                                    }
                                                                                    flowBuilder.q0.put(moduleName, tailMargin);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            flowBuilder.r(wrapperDeclaration.d());
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                            }
                                                            // As in the chain case, a contains value that is not
                                                            // an array, or is empty, prints to System.err and
                                                            // ends handling of this declaration.
                                                            System.err.println(P.n(name, " contains should be an array \"")
                                                                    .append(list.d()).append("\"").toString());
                                                            break keySwitch;
                                                        }
                                                    // maxElement, hGap and vGap are read as ints with
                                                    // h() and stored without going through state.a.l.
                                                    // hGap goes to B0 and vGap to A0.
                                                    case "maxElement":
                                                        flowBuilder.G0 = declaration.q(attr).h();
                                                        break;
                                                    case "hGap":
                                                        flowBuilder.B0 = declaration.q(attr).h();
                                                        break;
                                                    // H0 becomes 0 only for the exact string hFlow. Any
                                                    // other type string gives 1.
                                                    case "type":
                                                        if (declaration.q(attr).d().equals("hFlow")) {
                                                            flowBuilder.H0 = 0;
                                                            break;
                                                        }
                                                        flowBuilder.H0 = 1;
                                                        break;
                                                    case "vGap":
                                                        flowBuilder.A0 = declaration.q(attr).h();
                                                        break;
                                                    case "wrap":
                                                        {
                                                            String wrapString = declaration.q(attr).d();
                                                            // Wrap names are looked up in State.Wrap.valueMap, and an unknown
                                                            // name stores -1.
                                                            java.util.Map wrapValues = androidx.constraintlayout.core.state.State.Wrap.valueMap;
                                                            flowBuilder.r0 = wrapValues.containsKey(wrapString)
                                                                    ? ((Integer) wrapValues.get(wrapString)).intValue() : -1;
                                                            break;
                                                        }
                                                    // Unlisted flow keys go to ConstraintSetParser.a,
                                                    // together with the reference that state.b returns
                                                    // for this name.
                                                    default:
                                                        androidx.constraintlayout.core.state.ConstraintSetParser.a(variables, state, declaration, state.b(name), attr);
                                                        break;
                                                }
                                            }
                                            break;
                                        }
                                    // A horizontal guideline declared by type passes 0 and uses
                                    // the key as its id.
                                    case "hGuideline":
                                        androidx.constraintlayout.core.state.ConstraintSetParser.n(0, state, name, declaration);
                                        break;
                                    default:
                                        break;
                                }
                                // Leaves the key switch after any typed declaration, so the
                                // ConstraintSetParser.o call below runs only for objects that have
                                // no type key.
                                break;
                            }
                            // An untyped object is passed to ConstraintSetParser.o, with its key
                            // as the id and the same variables that Generate uses.
                            androidx.constraintlayout.core.state.ConstraintSetParser.o(state, variables, name, declaration);
                            break;
                        }
                        // A top-level number is also stored as an int variable under its key.
                        // {"margin": 8} at the root therefore puts the same entry into variables.x
                        // as Variables {"margin": 8}.
                        if (element instanceof androidx.constraintlayout.core.parser.CLNumber) {
                            int number = element.h();
                            ((HashMap) variables.x).put(name, number);
                        }
                        break;
                }
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final Object c() {
        // result is shared scratch space. Case 6 returns it, case 19 holds the matching language
        // in it, and case 20 and the default use it as their non-null test for loaded content.
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$id$) {
            case 0:
                {
                    // Builds the item provider from the current value of the State in source, the
                    // LazyListState in context and the LazyItemScope in extra. The
                    // NearestRangeKeyIndexMap is built over the IntRange read from owner.d.f at
                    // the moment of the call.
                    androidx.compose.foundation.lazy.LazyListScope value = (androidx.compose.foundation.lazy.LazyListScope) ((androidx.compose.runtime.State) source).getValue();
                    androidx.compose.foundation.lazy.LazyListState owner;
                    androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap wrapped = new androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap((kotlin.ranges.IntRange) (owner = (androidx.compose.foundation.lazy.LazyListState) context).d.f.getValue(), value);
                    return new androidx.compose.foundation.lazy.LazyListItemProviderImpl(owner, value, (androidx.compose.foundation.lazy.LazyItemScope) extra, wrapped);
                }
            case 1:
                {
                    // checkNotNull throws when the pinner has no certificate chain cleaner, so
                    // this task only works on a pinner that has one. The handshake's a() list and
                    // the address field h.d are then passed to the cleaner's t, whose result is
                    // returned.
                    okhttp3.internal.tls.CertificateChainCleaner scope = ((okhttp3.CertificatePinner) source).getCertificateChainCleaner$okhttp();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(scope);
                    List list = ((okhttp3.Handshake) context).a();
                    return scope.t(((okhttp3.Address) extra).h.d, list);
                }
            case 2:
                // Retries only while the home view model reports it is not loaded; once it is
                // loaded, the task does nothing. The RequestRetrier carries the RetryCallback from
                // extra and is launched in the coroutine scope held in context.
                if (!((HomeViewModel) source).isLoaded()) {
                    RequestRetrier retrier = new RequestRetrier((RetryCallback) extra, null);
                    kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, retrier, 3);
                }
                return unit;
            case 3:
                // Reads the current values of both MutableState objects at call time. It then
                // invokes extra through c(), the same Function0 entry point this class implements,
                // to get the page count, which arrives as a Number and is converted to int.
                return new androidx.compose.foundation.pager.PagerLayoutIntervalContent((kotlin.jvm.functions.Function4) ((androidx.compose.runtime.MutableState) source).getValue(), (kotlin.jvm.functions.Function1) ((androidx.compose.runtime.MutableState) context).getValue(),
                        ((Number) ((kotlin.jvm.functions.Function0) extra).c()).intValue());
            case 4:
                {
                    // Runs a pass over the lookahead children of the node reached through U.
                    // First, each child's D is saved into C and reset, and each child's N.d is
                    // cleared. Next, the measure result's n() is called, with layer flags set
                    // around it. Then children left at the reset value get p0(). Finally, each
                    // child's N.d is copied into N.e.
                    LookaheadPassDelegate lookaheadDelegate = (LookaheadPassDelegate) source;
                    LayoutNodeLayoutDelegate nodeState = lookaheadDelegate.U;
                    nodeState.j = 0;
                    androidx.compose.runtime.collection.MutableVector all = nodeState.a.v();
                    int count = all.y;
                    if (count > 0) {
                        Object[] children = all.w;
                        int i = 0;
                        do {
                            LookaheadPassDelegate child = ((androidx.compose.ui.node.LayoutNode) children[i]).S_3.s;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(child);
                            // The previous D is saved in C, and D is set to Integer.MAX_VALUE so
                            // that after n() a child left at that value can be told apart. An E of
                            // 2 is moved to 3 at the same time; any other E is left as it is.
                            child.C = child.D;
                            child.D = Integer.MAX_VALUE;
                            if (child.E == 2) {
                                child.E = 3;
                            }
                        } while (++i < count);
                    }
                    LayoutNodeLayoutDelegate currentState = lookaheadDelegate.U;
                    androidx.compose.runtime.collection.MutableVector childrenVector = currentState.a.v();
                    int childCount = childrenVector.y;
                    if (childCount > 0) {
                        Object[] children = childrenVector.w;
                        int i = 0;
                        do {
                            LookaheadPassDelegate child = ((androidx.compose.ui.node.LayoutNode) children[i]).S_3.s;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(child);
                            child.N.d = false;
                        } while (++i < childCount);
                    }
                    // When this delegate's o().h0 is non-null, its D flag is copied to the P0()
                    // layer of every node listed by scope.a.n(), just before n() runs. A node
                    // whose P0() is null is skipped. When h0 is null, no layer is touched.
                    OwnedLayer positioned = lookaheadDelegate.o().h0;
                    LayoutNodeLayoutDelegate scope = (LayoutNodeLayoutDelegate) extra;
                    if (positioned != null) {
                        boolean placementScope = positioned.D;
                        java.util.List nodes = (java.util.List) scope.a.n();
                        int size = nodes.size();
                        for (int i = 0; i < size; i++) {
                            OwnedLayer coordinate = ((androidx.compose.ui.node.NodeCoordinator) ((androidx.compose.ui.node.LayoutNode) nodes.get(i)).R.d).P0();
                            if (coordinate != null) {
                                coordinate.D = placementScope;
                            }
                        }
                    }
                    ((androidx.compose.ui.node.LookaheadDelegate) context).getMeasureResult$ui_release().n();
                    // The flags are reset to false after n() only if h0 is still non-null at this
                    // point, so they carry positioned.D only while the placement call runs.
                    if (lookaheadDelegate.o().h0 != null) {
                        java.util.List nodes = (java.util.List) scope.a.n();
                        int size = nodes.size();
                        for (int i = 0; i < size; i++) {
                            OwnedLayer coordinate = ((androidx.compose.ui.node.NodeCoordinator) ((androidx.compose.ui.node.LayoutNode) nodes.get(i)).R.d).P0();
                            if (coordinate != null) {
                                coordinate.D = false;
                            }
                        }
                    }
                    // The children are fetched again from the node's v() after the placement call,
                    // rather than reusing the vectors read earlier.
                    androidx.compose.ui.node.LayoutNode layoutNode = currentState.a;
                    androidx.compose.runtime.collection.MutableVector deducedChildren = layoutNode.v();
                    int deducedCount = deducedChildren.y;
                    if (deducedCount > 0) {
                        Object[] children = deducedChildren.w;
                        int i = 0;
                        do {
                            LookaheadPassDelegate child = ((androidx.compose.ui.node.LayoutNode) children[i]).S_3.s;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(child);
                            int previousIndex = child.C;
                            int currentIndex = child.D;
                            // A child gets p0() when n() left its D at Integer.MAX_VALUE but C
                            // held another index. For example, C of 2 and D of Integer.MAX_VALUE
                            // calls p0(). A child that was already at Integer.MAX_VALUE before the
                            // pass has C equal to D and is skipped, and so is any child that n()
                            // gave a new D.
                            if (previousIndex != currentIndex && currentIndex == Integer.MAX_VALUE) {
                                child.p0();
                            }
                        } while (++i < deducedCount);
                    }
                    androidx.compose.runtime.collection.MutableVector lastChildren = layoutNode.v();
                    int lastCount = lastChildren.y;
                    if (lastCount > 0) {
                        Object[] children = lastChildren.w;
                        int i = 0;
                        do {
                            LookaheadPassDelegate child = ((androidx.compose.ui.node.LayoutNode) children[i]).S_3.s;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(child);
                            androidx.compose.ui.node.AlignmentLines alignmentLines = child.N;
                            // N.d was cleared at the start of the pass, so copying it into e
                            // records whatever N.d became while n() ran.
                            alignmentLines.e = alignmentLines.d;
                        } while (++i < lastCount);
                    }
                    return unit;
                }
            case 5:
                {
                    // Calls L0 on the NodeCoordinator in source, with the canvas from context and
                    // the graphics layer from extra, then returns Unit.
                    androidx.compose.ui.graphics.Canvas canvas = (androidx.compose.ui.graphics.Canvas) context;
                    androidx.compose.ui.graphics.layer.GraphicsLayer layer = (androidx.compose.ui.graphics.layer.GraphicsLayer) extra;
                    ((androidx.compose.ui.node.NodeCoordinator) source).L0(canvas, layer);
                    return unit;
                }
            case 6:
                {
                    // The node, the coordinates and the provider are read back from the slots the
                    // id 6 constructor filled, and the provider goes through the same Lambda cast.
                    androidx.compose.ui.node.NodeCoordinator coordinate = (androidx.compose.ui.node.NodeCoordinator) context;
                    kotlin.jvm.internal.Lambda rectProvider = (kotlin.jvm.internal.Lambda) extra;
                    androidx.compose.foundation.relocation.BringIntoViewResponderNode node = (androidx.compose.foundation.relocation.BringIntoViewResponderNode) source;
                    androidx.compose.ui.geometry.Rect rect = androidx.compose.foundation.relocation.BringIntoViewResponderNode.J0(node, coordinate, (kotlin.jvm.functions.Function0) rectProvider);
                    // When J0 yields no rectangle, result stays null and null is returned, so
                    // anything calling an id 6 task must accept a null result.
                    if (rect != null) {
                        w.k bringIntoViewRequester = node.J;
                        // The IllegalStateException is thrown when IntSize.a reports that R
                        // matches 0L. This check runs only after a rectangle has been found.
                        if (androidx.compose.ui.unit.IntSize.a(bringIntoViewRequester.R, 0L)) {
                            throw new IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                        }
                        // Negate both packed coordinates of the offset
                        result = rect.i(bringIntoViewRequester.N0(rect, bringIntoViewRequester.R) ^ 0x8000000080000000L);
                    }
                    return result;
                }
            case 7:
                {
                    View view = (androidx.compose.ui.platform.AbstractComposeView) source;
                    // The attach listener is removed from the view first, then the listener in
                    // extra from the view's pooling-container listeners.
                    view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) context);
                    androidx.customview.poolingcontainer.PoolingContainerListener listener = (androidx.customview.poolingcontainer.PoolingContainerListener) extra;
                    androidx.customview.poolingcontainer.PoolingContainer.removePoolingContainerListener(view, listener);
                    return unit;
                }
            case 8:
                {
                    SearchViewModel searchViewModel = (SearchViewModel) source;
                    // This is the refresh-or-retry pattern that cases 9, 10, 12, 13, 18, 20 and
                    // the default repeat. When the tracker is idle and loaded content exists, a
                    // copy holding a token from TokenRefresher.Companion.refresh replaces the UI
                    // state. While loading, a retry continuation carrying the RetryCallback from
                    // extra is launched in the scope held in context. An idle tracker with no
                    // content does nothing.
                    if (!((LoadingTracker) searchViewModel.getLoadingTracker()).getLoadingState().loading) {
                        SearchContent content = searchViewModel.getLoadedState();
                        if (content != null) {
                            RequestToken token = content.token;
                            // Replace the state with a copy holding a refreshed token
                            SearchContent refreshed = content.withToken(TokenRefresher.Companion.refresh(token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            // refreshed is built once, before the loop, and does not depend on
                            // currentState. The loop only re-reads the flow and repeats until j
                            // accepts the pair.
                            do {
                                mutableStateFlow = searchViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        // A new continuation is built on every call, so each invocation made while
                        // loading launches its own coroutine.
                        SearchRetryContinuation continuation = new SearchRetryContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 9:
                {
                    PhraseDocumentViewModel phraseDocumentViewModel = (PhraseDocumentViewModel) source;
                    // Same refresh-or-retry pattern as case 8, applied to the phrase document view
                    // model, with WordsPhrasesContinuation as the retry.
                    if (!((LoadingTracker) phraseDocumentViewModel.getLoadingTracker()).getLoadingState().loading) {
                        PhraseDocumentContent content = phraseDocumentViewModel.getLoadedState();
                        if (content != null) {
                            PhraseDocumentContent refreshed = content.withToken(TokenRefresher.Companion.refresh(content.token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = phraseDocumentViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        WordsPhrasesContinuation continuation = new WordsPhrasesContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 10:
                {
                    ContentRepository contentRepository = (ContentRepository) source;
                    // Same refresh-or-retry pattern, applied to the content repository, which
                    // retries through ConceptContinuation.
                    if (!((LoadingTracker) contentRepository.getLoadingTracker()).getLoadingState().loading) {
                        ContentSnapshot content = contentRepository.getLoadedState();
                        if (content != null) {
                            ContentSnapshot refreshed = content.withToken(TokenRefresher.Companion.refresh(content.token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = contentRepository.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        ConceptContinuation continuation = new ConceptContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 11:
                // Returns whatever org.koin.java.KoinJavaComponent.get gives for the class in source. Context and extra are
                // passed through.
                return org.koin.java.KoinJavaComponent.get((Class) source, (org.koin.core.qualifier.Qualifier) context, (kotlin.jvm.functions.Function0) extra);
            case 12:
                {
                    PicturesViewModel picturesViewModel = (PicturesViewModel) source;
                    // Same refresh-or-retry pattern, applied to the pictures view model, which
                    // retries through ResumeSessionSuspend.
                    if (!((LoadingTracker) picturesViewModel.getLoadingTracker()).getLoadingState().loading) {
                        PicturesContent content = picturesViewModel.getLoadedState();
                        if (content != null) {
                            RequestToken token = content.token;
                            PicturesContent refreshed = content.withToken(TokenRefresher.Companion.refresh(token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = picturesViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        ResumeSessionSuspend continuation = new ResumeSessionSuspend((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 13:
                {
                    PictureDocumentViewModel pictureDocumentViewModel = (PictureDocumentViewModel) source;
                    // Same refresh-or-retry pattern, applied to the picture document view model,
                    // which retries through PictureDocumentRetryContinuation.
                    if (!((LoadingTracker) pictureDocumentViewModel.getLoadingTracker()).getLoadingState().loading) {
                        PictureDocumentContent content = pictureDocumentViewModel.getLoadedState();
                        if (content != null) {
                            RequestToken token = content.token;
                            PictureDocumentContent refreshed = content.withToken(TokenRefresher.Companion.refresh(token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = pictureDocumentViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        PictureDocumentRetryContinuation continuation =
                                new PictureDocumentRetryContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 14:
                // Like case 2 but for the elements view model. A retry is launched only while
                // isLoaded() returns false, and this case has no token refresh path.
                if (!((ElementsViewModel) source).isLoaded()) {
                    ElementsRetryContinuation continuation = new ElementsRetryContinuation((RetryCallback) extra, null);
                    kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                }
                return unit;
            case 15:
                {
                    // Only link annotations of type LinkAnnotation.Url are opened. Other annotation items do
                    // nothing.
                    Object annotationItem = ((androidx.compose.ui.text.AnnotatedString.Range) context).a;
                    androidx.compose.ui.platform.UriHandler uriHandler = (androidx.compose.ui.platform.UriHandler) extra;
                    // Any IllegalArgumentException raised while reading or opening the URL is
                    // caught by the outer handler. That includes the one built from
                    // ActivityNotFoundException when no activity takes the VIEW intent. A link
                    // that cannot be opened therefore does nothing, and the task still returns
                    // Unit.
                    if (annotationItem instanceof androidx.compose.ui.text.LinkAnnotation.Url) {
                        try {
                            String url = ((androidx.compose.ui.text.LinkAnnotation.Url) annotationItem).getUrl();
                            try {
                                uriHandler.a.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                throw new IllegalArgumentException("Can't open " + url + '.', e);
                            }
                        } catch (IllegalArgumentException ignored) {}
                    }
                    return unit;
                }
            case 16:
                {
                    // The extension registry is the p field of the deserialization components
                    // reached from the member scope in extra. The AbstractParser in source reads
                    // the stream in context with that registry, and its b result is returned as
                    // is.
                    kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite options = ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents) ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope) extra).b.a).p;
                    ByteArrayInputStream stream = (ByteArrayInputStream) context;
                    return ((kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser) source).b(stream, options);
                }
            case 17:
                {
                    androidx.compose.runtime.MutableState visible = (androidx.compose.runtime.MutableState) extra;
                    SoftwareKeyboardController controller = (SoftwareKeyboardController) source;
                    // The controller may be null, in which case only the state change and the
                    // callback run. visible is set to false before the Function0 in context is
                    // invoked, so the callback already sees the cleared value.
                    if (controller != null) {
                        ((androidx.compose.ui.platform.SoftwareKeyboardController) controller).hide();
                    }
                    visible.setValue(Boolean.FALSE);
                    ((kotlin.jvm.functions.Function0) context).c();
                    return unit;
                }
            case 18:
                {
                    LanguageViewModel languageViewModel = (LanguageViewModel) source;
                    // Follows case 8, except that the flow is read from getMutableUiState() once,
                    // before the loop, rather than from a field. Retries go through
                    // ProcessPendingRequestContinuation.
                    if (!((LoadingTracker) languageViewModel.getLoadingTracker()).getLoadingState().loading) {
                        LanguageContent content = languageViewModel.getLoadedState();
                        if (content != null) {
                            RequestToken token = content.token;
                            LanguageContent refreshed = content.withToken(TokenRefresher.Companion.refresh(token));
                            kotlinx.coroutines.flow.MutableStateFlow dataStore = languageViewModel.getMutableUiState();
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = (kotlinx.coroutines.flow.MutableStateFlow) dataStore;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        ProcessPendingRequestContinuation continuation =
                                new ProcessPendingRequestContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 19:
                {
                    // Finds the first language whose code equals the string currently held by the
                    // MutableState in context. Intrinsics.areEqual treats two nulls as equal, so a
                    // null code matches a null selection.
                    Iterator iterator = ((TargetLanguageSelectionUiState) source).languages.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((LanguageItem) item).code, (String) ((androidx.compose.runtime.MutableState) context).getValue())) {
                            result = item;
                            break;
                        }
                    }
                    LanguageItem selected = (LanguageItem) result;
                    // No match, including the case of an empty language list, launches nothing,
                    // and the task still returns Unit.
                    if (selected != null) {
                        ((LanguageItemLaunchHandler) extra).launch(selected);
                    }
                    return unit;
                }
            case 20:
                {
                    UserCollectionsViewModel userCollectionsViewModel = (UserCollectionsViewModel) source;
                    // Same refresh-or-retry pattern, but the content comes from the current UI
                    // state value and counts only when it is a UserCollectionsContent. Any other
                    // state value skips the refresh. Retries go through ReleaseCoroutine.
                    if (!((LoadingTracker) userCollectionsViewModel.getLoadingTracker()).getLoadingState().loading) {
                        UserCollectionsContent content = null;
                        Object value = userCollectionsViewModel.getUiState().getValue();
                        if (value instanceof UserCollectionsContent) {
                            content = (UserCollectionsContent) value;
                            result = content;
                        }
                        if (result != null) {
                            UserCollectionsContent refreshed = content.withToken(TokenRefresher.Companion.refresh(content.token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = userCollectionsViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        ReleaseCoroutine continuation = new ReleaseCoroutine((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
            case 21:
                {
                    // Throws KotlinReflectionInternalError when the supertype is not a class, or when no Java class maps to
                    // it.
                    kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor descriptor = ((kotlin.reflect.jvm.internal.impl.types.KotlinType) source).G().r();
                    if (!(descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor)) {
                        throw new KotlinReflectionInternalError("Supertype not a class: " + descriptor);
                    }
                    Class superclass = UtilKt.k((kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) descriptor);
                    kotlin.reflect.jvm.internal.KClassImpl.Data type = (kotlin.reflect.jvm.internal.KClassImpl.Data) context;
                    if (superclass == null) {
                        throw new KotlinReflectionInternalError("Unsupported superclass of " + type + ": " + descriptor);
                    }
                    kotlin.reflect.jvm.internal.KClassImpl owner = (kotlin.reflect.jvm.internal.KClassImpl) extra;
                    // When the mapped class is the Java superclass of owner.x, its generic form
                    // comes from getGenericSuperclass. Otherwise it is looked for among the
                    // interfaces the class implements directly.
                    boolean isDirectSuperclass = kotlin.jvm.internal.Intrinsics.areEqual(owner.x.getSuperclass(), superclass);
                    Class javaClass = owner.x;
                    Type genericSuperclass;
                    if (isDirectSuperclass) {
                        genericSuperclass = javaClass.getGenericSuperclass();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(genericSuperclass);
                    } else {
                        Class[] interfaces = javaClass.getInterfaces();
                        // getInterfaces and getGenericInterfaces list interfaces in the same
                        // declaration order, so an index found in one picks the matching generic
                        // type in the other. For a class implementing A and then B, asking for B
                        // gives index 1 and the second generic interface.
                        int interfaceIndex = kotlin.collections.ArraysKt.indexOf(superclass, interfaces);
                        // A negative index means the class is neither the superclass nor a
                        // directly declared interface, which throws KotlinReflectionInternalError.
                        if (interfaceIndex < 0) {
                            throw new KotlinReflectionInternalError("No superclass of " + type + " in Java reflection for " + descriptor);
                        }
                        genericSuperclass = javaClass.getGenericInterfaces()[interfaceIndex];
                        kotlin.jvm.internal.Intrinsics.checkNotNull(genericSuperclass);
                    }
                    return genericSuperclass;
                }
            case 22:
                {
                    // Calls updateParameters on the popup layout in source, passing the task from
                    // context and the LayoutDirection from extra, both stored by the id 22
                    // constructor.
                    kotlin.jvm.functions.Function0 task = (kotlin.jvm.functions.Function0) context;
                    androidx.compose.ui.unit.LayoutDirection density = (androidx.compose.ui.unit.LayoutDirection) extra;
                    ((androidx.compose.material3.internal.PopupLayout) source).updateParameters(task, density);
                    return unit;
                }
            // The MutableState in extra is set to false before the Function1 in source is invoked
            // with context as its argument, so the callback sees the cleared state.
            case 23:
                {
                    ((androidx.compose.runtime.MutableState) extra).setValue(Boolean.FALSE);
                    ((kotlin.jvm.functions.Function1) source).invoke(context);
                    return unit;
                }
            // buildConstraints runs for id 24 only. It needs a List of measurables in source, a
            // ConstraintSetForInlineDsl in context and an androidx.constraintlayout.compose.State
            // in extra.
            case 24:
                return buildConstraints();
            case 25:
                {
                    // Wraps a LazyJavaScope$$Lambda$11, which holds the scope, the JavaField from
                    // context and the ObjectRef from extra, in a LockBasedLazyValue bound to the
                    // storage manager read from owner.b.x. compute is not called here; the
                    // wrapping object is what gets returned.
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope owner = (kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope) source;
                    kotlin.reflect.jvm.internal.impl.storage.StorageManager storage = ((kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents) owner.b.x).a;
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope$$Lambda$11 compute = new kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope$$Lambda$11(owner, (kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField) context, (kotlin.jvm.internal.Ref.ObjectRef) extra);
                    return new kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager.LockBasedLazyValue(storage, compute);
                }
            case 26:
                {
                    // Builds the Outline of the BackgroundNode's shape M from drawScope.w.c(), the
                    // layout direction and the draw scope itself. The outline is handed back by
                    // writing it into the ObjectRef in source, not by returning it.
                    Shape shape = ((androidx.compose.foundation.BackgroundNode) context).M;
                    androidx.compose.ui.node.LayoutNodeDrawScope drawScope = (androidx.compose.ui.node.LayoutNodeDrawScope) extra;
                    androidx.compose.ui.graphics.Outline outline = shape.p(drawScope.w.c(), drawScope.getLayoutDirection(), drawScope);
                    ((kotlin.jvm.internal.Ref.ObjectRef) source).element = outline;
                    return unit;
                }
            case 27:
                {
                    // Requests are finished from the end of the queue's vector. If the last
                    // request's fresh bounds are null or pass L0 against responder.R, it is
                    // removed and resumed with Unit. The first last request whose bounds fail L0
                    // stops the loop and stays queued, along with every request before it.
                    androidx.compose.foundation.gestures.ContentInViewNode responder = (androidx.compose.foundation.gestures.ContentInViewNode) source;
                    androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue queue = responder.N;
                    // Complete requests whose rectangles are already fully visible
                    while (queue.a.m()) {
                        androidx.compose.runtime.collection.MutableVector workQueue = queue.a;
                        if (workQueue.l()) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        int last = workQueue.y - 1;
                        androidx.compose.ui.geometry.Rect rect = (androidx.compose.ui.geometry.Rect) ((androidx.compose.foundation.gestures.ContentInViewNode.Request) workQueue.w[last]).getCurrentBounds().invoke();
                        if (rect == null ? false : !responder.L0(rect, responder.R)) {
                            break;
                        }
                        ((androidx.compose.foundation.gestures.ContentInViewNode.Request) workQueue.o(workQueue.y - 1)).getContinuation().resumeWith(unit);
                    }
                    // Q is cleared only when K0 returns a rectangle and that rectangle passes L0.
                    // Otherwise Q stays set for a later run.
                    if (responder.Q) {
                        androidx.compose.ui.geometry.Rect focusedRect = responder.K0();
                        if (focusedRect != null && responder.L0(focusedRect, responder.R)) {
                            responder.Q = false;
                        }
                    }
                    // The float from w.k.J0, computed with the BringIntoViewSpec in extra, is
                    // written into e of the UpdatableAnimationState in context. This runs even
                    // when no request was completed above.
                    float offset = w.k.J0(responder, (androidx.compose.foundation.gestures.BringIntoViewSpec) extra);
                    ((UpdatableAnimationState) context).e = offset;
                    return unit;
                }
            // Any id outside 0 to 27 lands here and runs the refresh-or-retry pattern for the
            // overview view model. It reads content from the UI state as case 20 does and retries
            // through OverviewRetryContinuation.
            default:
                {
                    OverviewViewModel overviewViewModel = (OverviewViewModel) source;
                    if (!((LoadingTracker) overviewViewModel.getLoadingTracker()).getLoadingState().loading) {
                        OverviewContent content = null;
                        Object value = overviewViewModel.getUiState().getValue();
                        if (value instanceof OverviewContent) {
                            content = (OverviewContent) value;
                            result = content;
                        }
                        if (result != null) {
                            OverviewContent refreshed = content.withToken(TokenRefresher.Companion.refresh(content.token));
                            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                            Object currentState;
                            do {
                                mutableStateFlow = overviewViewModel.uiStateFlow;
                                currentState = mutableStateFlow.getValue();
                            } while (!mutableStateFlow.j(currentState, refreshed));
                        }
                    } else {
                        OverviewRetryContinuation continuation = new OverviewRetryContinuation((RetryCallback) extra, null);
                        kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.CoroutineScope) context, null, null, continuation, 3);
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds an id 22 task for c(), putting the popup layout in source, the task in context and
     * the LayoutDirection in extra.
     */
    public ConstraintTask(androidx.compose.material3.internal.PopupLayout store, kotlin.jvm.functions.Function0 task, String key, androidx.compose.ui.unit.LayoutDirection density) {
        super(0);
        this.$id$ = 22;
        this.source = store;
        this.context = task;
        this.extra = density;
    }

    /**
     * Accepts any id, including 6 and 22, and never checks that the three objects fit the branch
     * that id selects. A mismatch shows up only as ClassCastException when c() runs. An id outside
     * 0 to 27 runs the default overview branch.
     */
    public ConstraintTask(Object source, Object context, Object extra, int id) {
        super(0);
        this.$id$ = id;
        this.source = source;
        this.context = context;
        this.extra = extra;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and is erased at run time, so the original throwable is
        // thrown as is and keeps its type and stack trace. The declared RuntimeException return
        // type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
