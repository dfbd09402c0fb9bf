package unnamed;

import java.util.List;

public abstract class LicenseList {
    /**
     * Entry for the application itself, under the same Apache 2.0 license type that most library
     * entries use.
     */
    public static final Component APP;
    /**
     * Raw List of Component in the order written: 12 of its 25 entries use Apache 2.0, 6 use MIT,
     * 3 use OFL 1.1, 2 use BSD 2-Clause, and one each uses MPL 1.1 and LGPL 3.0.
     */
    public static final List LIBRARIES;

    static {
        // Both static finals are assigned exactly once here, when the class is first initialized.
        final LicenseType apache = LicenseType.APACHE_2_0;
        // The last argument is a list of group or coordinate prefix strings. The application entry
        // passes an empty list in that place instead.
        APP = new Component("Notenkladde", "Copyright 2026 Alex Example", apache, "https://git.example/notenkladde", java.util.Collections.emptyList());
        // Local aliases shorten the entries below, while the LGPL, MIT and OFL types are
        // referenced directly.
        LicenseType bsd = LicenseType.BSD_2_CLAUSE;
        LicenseType mpl = LicenseType.MPL_1_1;
        // Each library entry gets a one-element prefix list. The prefixes take several forms: a
        // group followed by a colon, a package-style prefix ending in a dot, an artifact prefix
        // ending in a hyphen, or a full group and artifact pair. Nine entries reuse one and the
        // same prefix string, so among those a prefix alone does not single out an entry. A new
        // component is added by appending another Component, and the list keeps the order written.
        LIBRARIES = CollectionUtilsKt.listOf(
                new Component("AndroidX", "Copyright The Android Open Source Project", apache, "https://developer.android.com/jetpack/androidx", SharedHelpers.singletonListOf("androidx.")),
                new Component("Material Components for Android", "Copyright The Android Open Source Project", apache, "https://github.com/material-components/material-components-android", SharedHelpers.singletonListOf("com.google.android.material:")),
                new Component("Kotlin Standard Library", "Copyright JetBrains s.r.o. and Kotlin Programming Language contributors", apache, "https://kotlinlang.org", SharedHelpers.singletonListOf("org.jetbrains.kotlin:")),
                new Component("kotlinx.coroutines", "Copyright JetBrains s.r.o. and contributors", apache, "https://github.com/Kotlin/kotlinx.coroutines", SharedHelpers.singletonListOf("org.jetbrains.kotlinx:kotlinx-coroutines-")),
                new Component("kotlinx.serialization", "Copyright JetBrains s.r.o. and contributors", apache, "https://github.com/Kotlin/kotlinx.serialization", SharedHelpers.singletonListOf("org.jetbrains.kotlinx:kotlinx-serialization-")),
                new Component("JetBrains Java Annotations", "Copyright JetBrains s.r.o.", apache, "https://github.com/JetBrains/java-annotations", SharedHelpers.singletonListOf("org.jetbrains:annotations")),
                new Component("Markwon", "Copyright 2019 Dimitry Ivanov", apache, "https://github.com/noties/Markwon", SharedHelpers.singletonListOf("io.noties.markwon:")),
                new Component("commonmark-java", "Copyright (c) 2015-2016, Atlassian Pty Ltd. All rights reserved.", bsd, "https://github.com/commonmark/commonmark-java", SharedHelpers.singletonListOf("com.atlassian.commonmark:")),
                new Component("juniversalchardet", "Copyright (C) 2016-2017 Alberto Fernández, Copyright (C) 2006-2007 Kohei TAKETA (Java port), Copyright (C) 2001 Netscape Communications Corporation", mpl, "https://github.com/albfernandez/juniversalchardet", SharedHelpers.singletonListOf("com.github.albfernandez:juniversalchardet")),
                new Component("Guava ListenableFuture", "Copyright The Guava Authors", apache, "https://github.com/google/guava", SharedHelpers.singletonListOf("com.google.guava:")),
                new Component("Material Symbols and Icons", "Copyright Google LLC", apache, "https://github.com/google/material-design-icons", SharedHelpers.singletonListOf("google:material-design-icons")),
                new Component("AndroidSVG", "Copyright 2013 Paul LeBeau, Cave Rock Software Ltd.", apache, "https://bigbadaboom.github.io/androidsvg/", SharedHelpers.singletonListOf("com.caverock:")),
                new Component("Error Prone Annotations", "Copyright The Error Prone Authors", apache, "https://errorprone.info", SharedHelpers.singletonListOf("com.google.errorprone:")),
                new Component("JSpecify", "Copyright The JSpecify Authors", apache, "https://jspecify.dev", SharedHelpers.singletonListOf("org.jspecify:")),
                new Component("Verovio", "Copyright (c) Laurent Pugin and the Verovio authors", LicenseType.LGPL_3_0, "https://www.verovio.org", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("LibMEI", "Copyright (c) 2011-2021 Andrew Hankinson, Alastair Porter, Peter Henderson, Ian Karp, Laurent Pugin, Andrew Fogarty, Zoltan Komives, Alex Daigle, Anton Khelou, Ryan Bannon, Noah Baxter", LicenseType.MIT, "https://github.com/DDMAL/libmei", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("pugixml", "Copyright (c) 2006-2026 Arseny Kapoulkine", LicenseType.MIT, "https://pugixml.org", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("jsonxx", "Copyright (c) 2010 Hong Jiang", LicenseType.MIT, "https://github.com/hjiang/jsonxx", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("midifile", "Copyright (c) 1999-2018, Craig Stuart Sapp. All rights reserved.", bsd, "https://midifile.sapp.org", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("Surge Synthesizer Tuning Library", "Copyright 2019-2020, Paul Walker", LicenseType.MIT, "https://github.com/surge-synthesizer/tuning-library", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("miniz-cpp", "Copyright (c) 2014-2017 Thomas Fussell", LicenseType.MIT, "https://github.com/kkzi/miniz-cpp", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("Bravura", "Copyright (c) 2021, Steinberg Media Technologies GmbH (http://www.steinberg.net/), with Reserved Font Name \"Bravura\".", LicenseType.OFL_1_1, "https://github.com/steinbergmedia/bravura", SharedHelpers.singletonListOf("rism-digital:verovio")),
                new Component("Liberation Serif", "Digitized data copyright (c) 2010 Google Corporation with Reserved Font Arimo, Tinos and Cousine. Copyright (c) 2012 Red Hat, Inc. with Reserved Font Name Liberation.", LicenseType.OFL_1_1, "https://github.com/liberationfonts/liberation-fonts", SharedHelpers.singletonListOf("liberationfonts:liberation-fonts")),
                new Component("chords-db", "Copyright (c) 2016 David Rubert", LicenseType.MIT, "https://github.com/tombatossals/chords-db", SharedHelpers.singletonListOf("tombatossals:chords-db")),
                new Component("Leipzig", "Copyright (c) 2014, Etienne Darbellay, Jean-Francois Marti and Laurent Pugin (info@rism.digital), with Reserved Font Name \"Leipzig\".", LicenseType.OFL_1_1, "https://github.com/rism-digital/leipzig", SharedHelpers.singletonListOf("rism-digital:verovio")));
    }
}
