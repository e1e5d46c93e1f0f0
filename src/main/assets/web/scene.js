// Scene page: the app loads an SVG with nativeLoadSVGString, taps on elements that carry a
// data-name go back to the app through JwLanguage.onSceneElementTapped, and the app highlights
// one element with nativeHighlightDataName until nativeTurnOffHighlight.
var sceneOptions = { useSvgFilters: true, useOutlineStyle: true };

function nativeChangeViewport(width, initialScale, minimumScale, maximumScale, userScalable) {
    var meta = document.getElementById('viewport');
    meta.setAttribute('content', 'width=' + width + ', initial-scale=' + initialScale +
        ', minimum-scale=' + minimumScale + ', maximum-scale=' + maximumScale +
        ', user-scalable=' + userScalable);
}

function sceneElements() {
    return document.querySelectorAll('#scene [data-name]');
}

function nativeLoadSVGString(svg, useSvgFilters, outlineColor, outlineOpacity, outlineRadius, outlineBlur, useOutlineStyle, removeShadows) {
    sceneOptions.useSvgFilters = useSvgFilters;
    sceneOptions.useOutlineStyle = useOutlineStyle;
    var scene = document.getElementById('scene');
    scene.innerHTML = svg;
    if (removeShadows) {
        var shadows = scene.querySelectorAll('[id*="shadow"], [class*="shadow"]');
        for (var i = 0; i < shadows.length; i++) {
            shadows[i].parentNode.removeChild(shadows[i]);
        }
    }
    var elements = sceneElements();
    for (var j = 0; j < elements.length; j++) {
        elements[j].addEventListener('click', function (event) {
            event.stopPropagation();
            var name = this.getAttribute('data-name');
            if (window.JwLanguage && name) {
                window.JwLanguage.onSceneElementTapped(name);
            }
        });
    }
}

function nativeHighlightDataName(dataName) {
    nativeTurnOffHighlight();
    var elements = sceneElements();
    for (var i = 0; i < elements.length; i++) {
        var element = elements[i];
        if (element.getAttribute('data-name') === dataName) {
            element.classList.add('scene-highlight');
            if (sceneOptions.useSvgFilters) {
                element.setAttribute('filter', 'url(#outline)');
            } else if (sceneOptions.useOutlineStyle) {
                element.classList.add('scene-outline');
            }
        } else {
            element.classList.add('scene-dimmed');
        }
    }
}

function nativeTurnOffHighlight() {
    var elements = sceneElements();
    for (var i = 0; i < elements.length; i++) {
        var element = elements[i];
        element.classList.remove('scene-highlight', 'scene-outline', 'scene-dimmed');
        if (element.getAttribute('filter') === 'url(#outline)') {
            element.removeAttribute('filter');
        }
    }
}
