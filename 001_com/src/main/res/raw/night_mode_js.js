(function () {
    var style = document.createElement('style');
    style.innerHTML = 'html, body { background: #121212 !important; color: #E0E0E0 !important; }';
    document.head.appendChild(style);
})();

